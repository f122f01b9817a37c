/*
 * Represents one new-friend request: its id, read and status flags, where it came from, a
 * red-packet id and the requesting member, all through plain accessors. The requesting member is
 * an NFuserInfo, so serializing a request also writes that member.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** A new-friend request: who, from where, its state and any red packet with it. */
public class NewFriendsInfo implements Serializable {
    private int id;
    /**
     * Defaults to false, so a request built without this flag set counts as unread.
     */
    private boolean readState;
    /**
     * The status is an int code stored as given. No values are checked here.
     */
    private int status;
    private String fromContent;
    private int fromType;
    /**
     * Defaults to 0. Nothing here tells 0 apart from a real red-packet id.
     */
    private int redId;
    /**
     * Null until set. Readers of the member's fields must allow for that.
     */
    private NFuserInfo userInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getRedId() {
        return redId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public NFuserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NFuserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
