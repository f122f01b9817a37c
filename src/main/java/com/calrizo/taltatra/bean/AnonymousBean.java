/*
 * Holds one anonymous post as the current viewer sees it: its text, creation time, avatar name and
 * color, attached pictures, view, like and comment counts, and flags such as whether the viewer
 * liked it or wrote it. Every member is a plain field with a getter and setter and no checks or
 * derived values, so each field keeps its Java default (null, 0 or false) until it is set.
 * AnonymousDetailBean extends it with comment rows.
 */
package com.calrizo.taltatra.bean;

import com.calrizo.taltatra.dto.MessageBoards;

public class AnonymousBean {
    private String name;
    private long createTime;
    private String content;
    private int type;
    private boolean unRelease;
    private boolean sending;
    private String dynamicId;
    private boolean like;
    private boolean self;
    private String avatarName;
    private int avatarColor;
    /**
     * Holds the array reference passed to the setter, and neither accessor copies it, so changes
     * made to that array after setAnonymousPicList show through this bean.
     */
    private MessageBoards.PicList[] anonymousPicList;
    private int viewCount;
    private int likeCount;
    private int commentCount;

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isUnRelease() {
        return unRelease;
    }

    public void setUnRelease(boolean unRelease) {
        this.unRelease = unRelease;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    /**
     * The boolean getters use the is prefix, so bean-style property names come out as like, self,
     * sending and unRelease.
     */
    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public int getAvatarColor() {
        return avatarColor;
    }

    public void setAvatarColor(int avatarColor) {
        this.avatarColor = avatarColor;
    }

    public MessageBoards.PicList[] getAnonymousPicList() {
        return anonymousPicList;
    }

    /**
     * Passing null clears the pictures, so code reading getAnonymousPicList must allow for null as
     * well as an empty array.
     */
    public void setAnonymousPicList(MessageBoards.PicList[] messageBoardsDynamicListItemPicLists) {
        this.anonymousPicList = messageBoardsDynamicListItemPicLists;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
