/*
 * Shows the fallback row for a chat message whose type has no dedicated view: after the shared
 * bind in ChatViewHolder, it fills the body with the im_unknow_tips text, underlines its
 * four-character 马上升级 phrase and makes it clickable, and a tap on that phrase runs an update check
 * through CheckUpdateUtil.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.CheckUpdateUtil;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.widget.emojitextview.AisenChatTextView;

public class ChatUnKnownTypeViewHolder extends ChatViewHolder {
    private AisenChatTextView textView;

    public ChatUnKnownTypeViewHolder(Context context, View view, RecyclerView recyclerView, RecyclerView.Adapter adapter, String sessionId, int sessionType) {
        super(context, view, recyclerView, adapter, sessionId, sessionType);
        textView = (AisenChatTextView) view.findViewById(R.id.tv_message_body);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        // indexOf finds where the phrase starts, and clickTextLength 4 is its length, so both
        // spans cover just those characters; the resource text has to contain the phrase, since
        // indexOf gives -1 otherwise.
        int linkStart = context.getString(R.string.im_unknow_tips).indexOf("马上升级");
        int clickTextLength = 4;

        SpannableString spannableString = new SpannableString(context.getString(R.string.im_unknow_tips));

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, linkStart, linkStart + clickTextLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UpdateMsgSpanClick(context), linkStart, linkStart + clickTextLength,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod passes taps on the text to the ClickableSpan; without it the phrase
        // would be underlined but would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Taps and long presses on this row's content do nothing; only the phrase link reacts.
     */
    @Override
    public void onContentClick() {

    }

    @Override
    public void onContentLongClick() {

    }

    class UpdateMsgSpanClick extends ClickableSpan implements View.OnClickListener {
        private Context context;

        public UpdateMsgSpanClick(Context context) {
            this.context = context;
        }

        /**
         * Left empty so the span changes nothing in the paint and skips ClickableSpan's default
         * link styling; the underline comes from the separate UnderlineSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View v) {
            new CheckUpdateUtil(context).checkUpdate(true);
        }
    }

}
