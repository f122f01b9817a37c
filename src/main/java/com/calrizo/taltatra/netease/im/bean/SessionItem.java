/*
 * Serializable model for one entry of a session list, tagged with an int type from the constants 1
 * to 8. It can hold a RecentContact conversation, a ConversationListOtherItem with title, last
 * message, picture, time, red dot and unread count, and an arbitrary itemSource object. Nothing
 * here ties the type to which of these is set, so readers must check for null. Icon URL, nickname,
 * account type and real-name flag sit alongside them.
 */
package com.calrizo.taltatra.netease.im.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class SessionItem implements Serializable {
    /**
     * Type codes are plain ints rather than an enum, so setType accepts any value, including ones
     * outside 1 to 8.
     */
    public static final int NEW_FRIEND_TYPE = 1;

    public static final int SYSTEM_MSG_TYPE = 2;
    public static final int NEW_INNERMSG_TYPE = 3;
    public static final int IM_CONVERSATION_TYPE = 4;
    public static final int TOU_TIAO_TYPE = 5;


    public static final int GROUP_MESSAGE_TYPE = 6;

    public static final int SYSTEM_HELP_CHANNEL_TYPE = 7;
    private static final long serialVersionUID = 1L;
    public static final int SIMPLE_IM = 8;
    /**
     * Typed as Object. Serializing the item also serializes this field, so a non-Serializable
     * value makes writeObject throw NotSerializableException.
     */
    private Object itemSource;
    private int type;

    private String iconUrl;
    private String nickname;

    private int accountType;
    private boolean isRealName;

    /**
     * Serialized with the item as well, so the same NotSerializableException rule applies if the
     * object held here isn't Serializable.
     */
    private RecentContact conversation;

    private ConversationListOtherItem conversationListOtherItem;

    public int getAccountType() {
        return accountType;
    }

    public RecentContact getConversation() {
        return conversation;
    }

    public ConversationListOtherItem getConversationListOtherItem() {
        return conversationListOtherItem;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Object getItemSource() {
        return itemSource;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setConversation(RecentContact conversation) {
        this.conversation = conversation;
    }

    public void setConversationListOtherItem(ConversationListOtherItem conversationListOtherItem) {
        this.conversationListOtherItem = conversationListOtherItem;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setItemSource(Object itemSource) {
        this.itemSource = itemSource;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Static, so serializing it does not pull in an enclosing SessionItem. It keeps its own
     * serialVersionUID.
     */
    public static class ConversationListOtherItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String lastMessage;
        private String picUrl;
        /**
         * A boxed Long, so it can be null; unboxing it for arithmetic or comparison then throws
         * NullPointerException.
         */
        private Long createTime;
        private boolean redDot;
        private String name;
        /**
         * Defaults to 0 and is independent of redDot; neither setter updates the other.
         */
        private int unreadCount;

        public Long getCreateTime() {
            return createTime;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public boolean isRedDot() {
            return redDot;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setRedDot(boolean redDot) {
            this.redDot = redDot;
        }

        public void setTitle(String name) {
            this.title = name;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

    }
}
