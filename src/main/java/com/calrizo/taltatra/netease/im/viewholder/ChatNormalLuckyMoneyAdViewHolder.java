/*
 * Binds an ad red-packet message. convert shows the packet name and a button label chosen by
 * direction (the detail string for sent messages, the coupon string for received ones) and keeps
 * the packet sid. A tap opens the detail screen with the sid and the message, but only when the
 * sid is non-empty. Long presses do nothing.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoneyad.LuckyMoneyAdDetailActivity;
import com.calrizo.taltatra.netease.im.extension.AdRedAttachment;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

public class ChatNormalLuckyMoneyAdViewHolder extends ChatViewHolder {

    private TextView titleView, actionView;
    private String title, sid, buttonText;

    public ChatNormalLuckyMoneyAdViewHolder(Context context, View itemView, RecyclerView onRecyclerView,
                        RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType) {
        super(context, itemView, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        titleView = (TextView) itemView.findViewById(R.id.redad_msg_title);
        actionView = (TextView) itemView.findViewById(R.id.redad_msg_action);
    }

    /**
     * The parameter shadows the sid field. The cast below requires the context to be an Activity
     * so that the animation pair can be applied.
     */
    private void openDetail(String sid) {

        Intent intent = new Intent(context, LuckyMoneyAdDetailActivity.class);
        intent.putExtra("luckyAdSid", sid);
        intent.putExtra("message", message);
        context.startActivity(intent);
        ((Activity)  context).overridePendingTransition(R.anim.scale_sml_big_in, R.anim.scale_big_sml_out);
    }
    
    @SuppressWarnings("static-access")
	@Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        AdRedAttachment attachment = (AdRedAttachment) message.getAttachment();
        // A missing attachment returns before any field or view changes, so the row keeps the
        // title, sid and label from the previous bind.
        if (attachment == null) {
            return;
        }

        title = attachment.getRedName();
        sid = attachment.getRedSid();
        if (isOutgoing()) {
            buttonText = context.getString(R.string.get_detail);
        } else {
            buttonText = context.getString(R.string.get_coupon);
        }

        titleView.setText(title);
        actionView.setText(buttonText);
    }

    @Override
    public void onContentClick() {
        // An empty or null sid makes the tap a no-op instead of opening the detail screen.
        if (!TextUtils.isEmpty(sid)) {
            openDetail(sid);
        }
    }
    @Override
    public void onContentLongClick() {
    	
    }
}
