package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.netease.im.adapter.RecyclerChatItemAdapter;
import com.calrizo.taltatra.netease.im.extension.SystemAttachment;
import com.calrizo.taltatra.netease.im.util.TeamNotificationHelper;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * View holder for system and team-notification lines. It extends RecyclerHolder directly and has
 * no ChatViewHolder state.
 */
public class ChatSystemMsgViewHolder extends RecyclerHolder {

    public IMMessage message;
    public RecyclerChatItemAdapter chatAdapter;
    public ArrayList<IMMessage> messages;
    public TextView timeView;
    private TextView messageView;
    private String currentImId;

    public ChatSystemMsgViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String currentImId, int sessionType) {
        super(context, itemView, adapter);
        // messages is the adapter's own list, which convert reads to compare against the previous
        // item's time. It stays null when the adapter is not a RecyclerChatItemAdapter.
        if (adapter != null && adapter instanceof RecyclerChatItemAdapter) {
            chatAdapter = (RecyclerChatItemAdapter) adapter;
            messages = (ArrayList<IMMessage>) chatAdapter.getMessages();
        }
        this.currentImId = currentImId;
        timeView = (TextView) itemView.findViewById(R.id.time_tv);
        messageView = (TextView) itemView.findViewById(R.id.msg_tv);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item instanceof IMMessage) {
            message = (IMMessage) item;
        }
        // The time shows only when more than 5 minutes (300000 ms) separate this message from the
        // previous one: a 4 min 59 s gap hides it and 5 min 1 s shows it. At position 0 the text
        // is set and the time is shown.
        if (message.getTime() > 0) {
            if (position > 0 && messages.get(position - 1) != null) {
                long diffTime = message.getTime() - messages.get(position - 1).getTime();// 两条消息的间隔时间
                if (diffTime > 5 * 60 * 1000) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(DateUtil.formatDateTime(context, new Date(message.getTime())));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtil.formatDateTime(context, new Date(message.getTime())));
            }
        } else {
            timeView.setText("");
        }
        String text = "";
        // Notification text is built by the team helper from the attachment. Other types need a
        // SystemAttachment, and the line is hidden without one.
        if (message.getMsgType() == MsgTypeEnum.notification) {
            text = TeamNotificationHelper.getTeamNotificationText(message.getSessionId(), message.getFromAccount(), (NotificationAttachment) message.getAttachment());
        } else {
            SystemAttachment systemAttachment = (SystemAttachment) message.getAttachment();
            if (systemAttachment == null) {
                messageView.setVisibility(View.GONE);
                messageView.setText("");
                return;
            }
            text = systemAttachment.getContent();
            if (TextUtils.isEmpty(text)) {
                text = message.getContent();
            }
            // currentImId must be numeric or parseInt throws. Only the first occurrence of the
            // user's name becomes "你". The name is matched literally.
            if (TaltatraApplication.getInstance().getUserInfo().getImId() == Integer.parseInt(currentImId)) {
                text = text.replaceFirst(Pattern.quote(TaltatraApplication.getInstance().getUserInfo().getName()), "你");
            }
        }
        // Empty text hides the line.
        messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        messageView.setText(text);
    }

}
