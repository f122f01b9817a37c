package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

/**
 * Chat row that presents a new member of a circle ("profile"): avatar, name and title. Tapping it
 * opens the member's profile.
 */
public class ChatNormalCircleNewMemberViewHolder extends ChatViewHolder {
    private ImageView pictureView;
    private TextView titleView, contentView;
    private String userSid, title, picture;

    public ChatNormalCircleNewMemberViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String sessionId, int sessionType) {
        super(context, itemView, rv, adapter, sessionId, sessionType);
        pictureView = (ImageView) itemView.findViewById(R.id.avatar_image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);
        LinkAttachment attachment = (LinkAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        userSid = attachment.getUserSid();
        title = attachment.getTitle();
        picture = attachment.getPicture();
        titleView.setText(title);
        contentView.setText(attachment.getDescribe());
        loadAvatar(pictureView, picture);
    }

    @Override
    public void onContentClick() {
        if (TextUtils.isEmpty(userSid)) {
            return;
        }
        PreviewResumeActivity.Companion.startFromClass((Activity) context, picture, title, userSid, "chatActivity", Constants.FROM_TYPES[7], -1);
    }

    @Override
    public void onContentLongClick() {
        if (messageUtil != null) {
            messageUtil.showMessageMenu(context, 3, message);
        }
    }
}
