/*
 * Binds a merged-forward chat log. convert pulls the title, message ids and preview entries from
 * the attachment's bean and builds a preview with one "sender:message" line per entry. A tap opens
 * the merged log screen with the message, title and ids. A long press opens the shared menu with
 * type 5.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.netease.im.bean.MergeForwardBean;
import com.calrizo.taltatra.netease.im.extension.MergeForwardMessageAttachment;
import com.calrizo.taltatra.netease.im.ui.ChatLogMergeActivity;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.widget.emojitextview.AisenChatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录
 */
public class ChatNormalLogViewHolder extends ChatViewHolder {
    private TextView titleView;
    private AisenChatTextView contentView;

    private String title;
    private List<String> messageIds;
    /**
     * This field is package-private and is reset to null at the start of every bind.
     */
    List<MergeForwardBean.MergeForwardSend> messageShows;
    public ChatNormalLogViewHolder(Context context, View itemView, RecyclerView onRecyclerView,
                                   RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType) {
        super(context, itemView, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (AisenChatTextView) itemView.findViewById(R.id.chat_content_tv);
    }

    @SuppressWarnings("static-access")
    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);
        MergeForwardMessageAttachment attachment = (MergeForwardMessageAttachment) message.getAttachment();
        // Both early returns leave the row blank with no messageIds, so a tap does nothing.
        title = null;
        messageIds = null;
        messageShows = null;
        titleView.setText("");
        contentView.setText("");
        if (attachment == null) {
            return;
        }
        MergeForwardBean bean = attachment.getMergeForwardBean();
        if (bean == null) {
            return;
        }

        title = bean.getTitle();
        messageIds = bean.getMessageIds();
        messageShows = bean.getMessageShows();
        // Example: entries (A,"hi") and (B,"ok") give "A:hi\nB:ok\n", where every line keeps its
        // newline, including the last. A null or empty list leaves the preview empty while the
        // title still shows.
        String content = "";
        if(messageShows !=null && messageShows.size()>0){
            for(MergeForwardBean.MergeForwardSend mergeForwardSend : messageShows){
                content = content + mergeForwardSend.getSender() + ":" + mergeForwardSend.getMessage() + "\n";
            }
        }
        titleView.setText(title);
        contentView.setText(content);
    }


    @Override
    public void onContentClick() {
        // messageIds is null whenever the last bind had no attachment or no bean, so the tap does
        // nothing for such rows.
        if (messageIds == null) {
            return;
        }
        Intent intent = new Intent(context, ChatLogMergeActivity.class);
        intent.putExtra("IMMessage",message);
        intent.putExtra("title",title);
        // The cast requires getMessageIds to return an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("uuids", (ArrayList<String>) messageIds);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.scale_sml_big_in, R.anim.scale_big_sml_out);
    }

    @Override
    public void onContentLongClick() {
        if (messageUtil != null) {
            messageUtil.showMessageMenu(context, 5, message);
        }
    }
}
