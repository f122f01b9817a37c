/*
 * One row in a local search result list. itemType chooses between the title, content and footer
 * layouts through getItemType, while chatLog, circleList or contact hold the entry itself, and
 * typeName holds the label text. The separate type field defaults to 0 and has no link to
 * itemType.
 */
package com.calrizo.taltatra.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SearchLocalChatBean implements Serializable, MultiItemEntity {
    /**
     * The three values 1, 2 and 3 are the only item types defined here, and setItemType accepts
     * any int without checking it against them.
     */
    public static final int SEARCH_LOCAL_ITEM_CONTENT = 2;
    public static final int SEARCH_LOCAL_ITEM_FOOTER = 3;
    public static final int SEARCH_LOCAL_ITEM_TITLE = 1;
    /**
     * Kept fixed so that changing the fields does not alter the stream identifier.
     */
    private static final long serialVersionUID = 1;
    /**
     * Java serialization of this bean succeeds only if each non-null ChatLog, CircleBean and
     * HlContacts it references is itself serializable.
     */
    private ChatLog chatLog;
    private CircleBean circleList;
    private HlContacts contact;
    private int itemType;
    private String typeName;
    private int type = 0;

    public ChatLog getChatLog() {
        return this.chatLog;
    }

    public CircleBean getCircleList() {
        return this.circleList;
    }

    public HlContacts getContact() {
        return this.contact;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public int getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setChatLog(ChatLog chatLog) {
        this.chatLog = chatLog;
    }

    public void setCircleList(CircleBean circleList) {
        this.circleList = circleList;
    }

    public void setContact(HlContacts contact) {
        this.contact = contact;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
