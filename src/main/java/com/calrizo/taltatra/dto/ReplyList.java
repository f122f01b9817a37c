/*
 * Serializable, mutable record for one reply item. It holds the reply text, an int id, a creation
 * time in seconds and an object id, plus name, sid and userface for the sender and name and sid
 * for the re-sender. Every field has a plain getter and setter with no checks. Strings stay null
 * and numbers stay zero until they are set.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * 一条人脉圈信息下评论的回复列表项目
 *
 */
public class ReplyList implements Serializable {
    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 1L;
    private String content;
    /**
     * Kept as a raw long with no unit conversion here, and a value of 0 cannot be told apart from
     * an unset time.
     */
    private long createdDateSeconds;
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private String objectId;
    /**
     * The re-sender fields are separate from the sender fields, and nothing here links them or
     * checks one against the other.
     */
    private String reSenderMemberName;
    private String reSenderSid;
    private String senderName;
    private String senderSid;

    private String senderUserface;

    public String getContent() {
        return content;
    }

    public long getCreatedDateSeconds() {
        return createdDateSeconds;
    }

    public int getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getReSenderMemberName() {
        return reSenderMemberName;
    }

    public String getReSenderSid() {
        return reSenderSid;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderSid() {
        return senderSid;
    }

    public String getSenderUserface() {
        return senderUserface;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDateSeconds(long createdDateSeconds) {
        this.createdDateSeconds = createdDateSeconds;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setReSenderMemberName(String reSenderMemberName) {
        this.reSenderMemberName = reSenderMemberName;
    }

    public void setReSenderSid(String reSenderSid) {
        this.reSenderSid = reSenderSid;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderSid(String senderSid) {
        this.senderSid = senderSid;
    }

    public void setSenderUserface(String senderUserface) {
        this.senderUserface = senderUserface;
    }

}
