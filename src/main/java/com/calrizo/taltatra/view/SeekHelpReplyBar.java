/*
 * A reply bar shown as a bottom popup. showBar clears the input, focuses it and raises the
 * keyboard. Pressing send hands the text to the registered listener and closes the popup, and each
 * dismissal hides the keyboard.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.EmojiInputFilter;
import com.calrizo.taltatra.utils.KeyBoardUtil;

public class SeekHelpReplyBar extends PopupWindow {

    private EditText edtReply;
    private ImageView ivSendReply;
    private SeekHelpReplyBar.SendListener listener;

    public interface SendListener {
        void onSend(String replyContent);
    }

    public SeekHelpReplyBar(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.seek_help_reply_bar, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Making the popup focusable with INPUT_METHOD_NEEDED lets the edit box inside it take the
        // soft keyboard, and ADJUST_RESIZE asks the window to resize around the keyboard.
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initView(contentView);
    }

    private void initView(View contentView){
        edtReply = (EditText) contentView.findViewById(R.id.edt_reply);
        ivSendReply = (ImageView) contentView.findViewById(R.id.iv_send_reply);
        // Input passes the emoji filter and is capped at 800 characters.
        edtReply.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(800)});

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every dismissal, whether from send or a touch outside, so the
                // keyboard is hidden together with the bar.
                KeyBoardUtil.hideSoftKeyboard(edtReply, edtReply.getContext());
            }
        });

        ivSendReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The text is sent untrimmed and may be empty. The bar closes after the click
                    // even when no listener is set.
                    listener.onSend(edtReply.getText().toString());
                }
                dismiss();
            }
        });
    }

    public void setSendListener(SendListener listener) {
        this.listener = listener;
    }

    public void showBar(View anchorView,String toName) {
        // Old text is cleared and the hint becomes the reply prefix string followed by toName.
        // Focus is requested before the popup shows, and the keyboard is asked for once the popup
        // is on screen.
        edtReply.setText("");
        edtReply.setHint(edtReply.getContext().getString(R.string.seek_help_reply_hint) + toName);
        edtReply.setFocusableInTouchMode(true);
        edtReply.requestFocus();

        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        KeyBoardUtil.showSoftKeyboard(edtReply, edtReply.getContext());
    }
}
