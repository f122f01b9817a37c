package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Chat row that presents a new member of a circle ("profile"): the same row as a shared member card
 * (avatar, name and title; tapping it opens the member's profile).
 */
public class ChatNormalCircleNewMemberViewHolder extends ChatNormalArchiveViewHolder {

    public ChatNormalCircleNewMemberViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String sessionId, int sessionType) {
        super(context, itemView, rv, adapter, sessionId, sessionType);
    }
}
