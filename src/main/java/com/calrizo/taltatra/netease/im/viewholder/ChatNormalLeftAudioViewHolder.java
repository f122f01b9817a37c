/*
 * Extends the right-side audio row for received voice messages by adding an unread dot, shown
 * whenever the message status is not read. convert replaces the content click listener so that a
 * tap hides the dot before playback starts. The empty long-press override means these rows open no
 * message menu.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

public class ChatNormalLeftAudioViewHolder extends ChatNormalRightAudioViewHolder {
    
    private ImageView unreadDot;

    public ChatNormalLeftAudioViewHolder(Context context, View itemView, RecyclerView onRecyclerView, RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType) {
        super(context, itemView, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        unreadDot = (ImageView) itemView.findViewById(R.id.v_oral_msg_status);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, final int position) {
        super.convert(holder, item, position);
        // The dot is set on every bind, so a reused holder always matches the current message's
        // status.
        unreadDot.setVisibility(message.getStatus() != MsgStatusEnum.read ? View.VISIBLE : View.GONE);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unreadDot.setVisibility(View.GONE);
                // position is declared final so this listener can capture it for the play call.
                audioUtil.playAudio(message, true,voiceIcon, position);
            }
        });
    }

    @Override
    public void onContentLongClick() {
    	
    }
}
