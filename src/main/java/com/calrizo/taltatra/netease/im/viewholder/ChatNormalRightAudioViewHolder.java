/*
 * Binds a voice-message bubble for both directions. The bubble is padded wider for longer clips,
 * the duration is printed in whole seconds, and the icon animates when the adapter's keyword
 * equals this clip's path. A tap plays the clip through audioUtil.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

public class ChatNormalRightAudioViewHolder extends ChatViewHolder {

    public ImageView voiceIcon;
    private TextView durationView;

    public ChatNormalRightAudioViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String currentImId, int sessionType) {
        super(context, itemView, rv, adapter, currentImId, sessionType);
        voiceIcon = (ImageView) itemView.findViewById(R.id.chat_audio_iv);
        durationView = (TextView) itemView.findViewById(R.id.chat_duration_tv);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, final int position) {
        super.convert(holder, item, position);

        AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
        if (audioAttachment == null)
            return;
        long duration = audioAttachment.getDuration();
        // One width step per whole 2 s of audio; for example 7000 ms gives 7000 / 2000 = 3 steps.
        // The result is capped at AUDIO_MAX_WIDTH dp converted to px, and a clip under 2 s (0
        // steps) still gets one step.
        int relWidth = (int) (duration / 2000) * ((int) context.getResources().getDimension(R.dimen.chat_audio_width_step));
        if (relWidth > DensityUtil.dip2px(context, Constants.CHAT_CONSTANTS.AUDIO_MAX_WIDTH)) {
            relWidth = DensityUtil.dip2px(context, Constants.CHAT_CONSTANTS.AUDIO_MAX_WIDTH);
        }
        if (relWidth <= 0) {
            relWidth = (int) context.getResources().getDimension(R.dimen.chat_audio_width_step);
        }
        // Outgoing bubbles take the extra width on the left, incoming ones on the right.
        if (isOutgoing()) {
            voiceIcon.setPadding(relWidth, 0, 0, 0);
        } else {
            voiceIcon.setPadding(0, 0, relWidth, 0);
        }
        // Up to 1000 ms shows 1 second; longer clips show truncated whole seconds, so 2500 ms
        // shows 2.
        durationView.setText(duration <= 1000 ? "1\"" : ((int) (duration / 1000) + "\""));

        // The else branch sets the stop icon, so a recycled view does not keep another clip's play
        // animation.
        if (chatAdapter.getKeyword().equals(audioAttachment.getPath())) {
            audioUtil.startPlayAnimation(voiceIcon, !isOutgoing());
        } else {
            audioUtil.setStopIcon(voiceIcon, !isOutgoing());
        }
        // The tap is handled by this listener, set anew on each bind with the current position;
        // onContentClick below does nothing.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioUtil.playAudio(message, false, voiceIcon, position);
            }
        });
    }

    @Override
    public void onContentClick() {

    }

    @Override
    public void onContentLongClick() {

    }
}
