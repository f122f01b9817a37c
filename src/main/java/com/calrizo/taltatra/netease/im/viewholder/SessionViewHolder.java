/*
 * Binds one row of the session list from a SessionItem that holds either an IM recent contact or
 * another kind of conversation item. convert first picks the text, time and unread count from
 * whichever source the item's type names. It then fills the name, text, time and unread badge the
 * same way for both. For IM contacts, digest turns the last message into a one-line preview based
 * on its message type.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.netease.im.bean.SessionItem;
import com.calrizo.taltatra.netease.im.extension.CustomAttachment;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the session list: avatar, name, last message, time and unread count.
 */
public class SessionViewHolder extends RecyclerHolder<SessionItem> {
    /**
     * The views are looked up once in the constructor and reused on every bind.
     */
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextView unreadView;

    public SessionViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        iconView = (ImageView) itemView.findViewById(R.id.session_icon);
        nameView = (TextView) itemView.findViewById(R.id.session_name);
        contentView = (TextView) itemView.findViewById(R.id.session_content);
        timeView = (TextView) itemView.findViewById(R.id.session_time);
        unreadView = (TextView) itemView.findViewById(R.id.session_unread);
    }

    @Override
    public void convert(RecyclerHolder holder, SessionItem item, int position) {
        String content;
        long time;
        int unread;
        // IM conversations take their preview from the recent contact; every other type reads the
        // other-item fields.
        if (item.getType() == SessionItem.IM_CONVERSATION_TYPE) {
            RecentContact contact = item.getConversation();
            content = digest(contact);
            time = contact.getTime();
            unread = contact.getUnreadCount();
        } else {
            // Non-IM items supply their own last message text, so they need no digest.
            SessionItem.ConversationListOtherItem other = item.getConversationListOtherItem();
            content = other.getLastMessage();
            // A missing creation time becomes 0, which leaves the time view empty below.
            time = other.getCreateTime() == null ? 0L : other.getCreateTime();
            unread = other.getUnreadCount();
        }
        nameView.setText(item.getNickname());
        contentView.setText(content);
        // Times of 0 or less show nothing; others are shown as month-day hour:minute, formatted
        // with a fixed locale on each bind.
        timeView.setText(time > 0 ? new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)) : "");
        // The badge is hidden for 0 or a negative count.
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text: 150 shows "99+", while 99 shows "99".
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // Rows with no icon url get the default avatar; setting it explicitly stops a recycled row
        // from keeping the previous session's picture.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            imageLoader.displayImage(item.getIconUrl(), iconView, CacheManager.avatarOptions);
        } else {
            iconView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Text messages show their content; image, audio and file messages show a bracketed
     * placeholder for their kind.
     */
    private static String digest(RecentContact contact) {
        switch (contact.getMsgType()) {
            case text:
                return contact.getContent();
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case file:
                return "[文件]";
            // Custom messages show their content only when the attachment is a CustomAttachment
            // and the content is non-empty; otherwise they show a generic placeholder.
            case custom:
                return contact.getAttachment() instanceof CustomAttachment && !TextUtils.isEmpty(contact.getContent())
                        ? contact.getContent() : "[消息]";
            // Any other message type gives an empty preview.
            default:
                return "";
        }
    }
}
