/*
 * Extends the anonymous post with the fields that one row of a post detail list needs, where the
 * list mixes the post itself with its comments. The adapter library reads getItemType, from
 * MultiItemEntity, to pick a row layout, and the two constants name the expected values. Comment
 * rows also carry the comment's id, text, type, author and reply target with their names, short
 * names, ids and color indices, plus a flag for the viewer's own comment. isComment and itemType
 * are set separately, and nothing here keeps them in step.
 */
package com.calrizo.taltatra.bean;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnonymousDetailBean extends AnonymousBean implements MultiItemEntity {

    /**
     * itemType starts at 0, which matches neither constant, so setItemType must be called with one
     * of these before the item reaches the adapter.
     */
    public static final int ANONYMITY_DETAIL_CONTENT = 1;
    public static final int ANONYMITY_DETAIL_COMMENT = 2;

    private int itemType;
    private boolean isComment;

    private String momentObjectId;
    private String commentObjectId;
    private String commentContent;
    /**
     * This enum is nested in the RPC message type and stays null until setCommentType is called,
     * so code that switches on it needs a null check.
     */
    private AnonymityMoment.MomentCommentRpcVo.Type commentType;
    private int commentColorIndex;
    private String commentAuthorName;
    private String commentAuthorShortName;
    private String commentReplyAuthorName;
    private String commentReplyAuthorShortName;
    private int commentReplyColorIndex;
    /**
     * This flag is separate from the inherited self flag, so a row can mark the viewer's own
     * comment whether or not the post is theirs.
     */
    private boolean commentSelf;
    private String commentAuthorId;
    private String commentReplyAuthorId;

    public String getCommentAuthorId() {
        return commentAuthorId;
    }

    public void setCommentAuthorId(String commentAuthorId) {
        this.commentAuthorId = commentAuthorId;
    }

    public String getCommentReplyAuthorId() {
        return commentReplyAuthorId;
    }

    public void setCommentReplyAuthorId(String commentReplyAuthorId) {
        this.commentReplyAuthorId = commentReplyAuthorId;
    }


    public String getCommentAuthorShortName() {
        return commentAuthorShortName;
    }

    public void setCommentAuthorShortName(String commentAuthorShortName) {
        this.commentAuthorShortName = commentAuthorShortName;
    }

    public String getCommentReplyAuthorShortName() {
        return commentReplyAuthorShortName;
    }

    public void setCommentReplyAuthorShortName(String commentReplyAuthorShortName) {
        this.commentReplyAuthorShortName = commentReplyAuthorShortName;
    }

    public String getCommentAuthorName() {
        return commentAuthorName;
    }

    public void setCommentAuthorName(String commentAuthorName) {
        this.commentAuthorName = commentAuthorName;
    }

    public String getCommentReplyAuthorName() {
        return commentReplyAuthorName;
    }

    public void setCommentReplyAuthorName(String commentReplyAuthorName) {
        this.commentReplyAuthorName = commentReplyAuthorName;
    }

    public int getCommentColorIndex() {
        return commentColorIndex;
    }

    public void setCommentColorIndex(int commentColorIndex) {
        this.commentColorIndex = commentColorIndex;
    }

    public int getCommentReplyColorIndex() {
        return commentReplyColorIndex;
    }

    public void setCommentReplyColorIndex(int commentReplyColorIndex) {
        this.commentReplyColorIndex = commentReplyColorIndex;
    }

    public String getMomentObjectId() {
        return momentObjectId;
    }

    public void setMomentObjectId(String momentObjectId) {
        this.momentObjectId = momentObjectId;
    }

    public String getCommentObjectId() {
        return commentObjectId;
    }

    public void setCommentObjectId(String commentObjectId) {
        this.commentObjectId = commentObjectId;
    }

    public AnonymityMoment.MomentCommentRpcVo.Type getCommentType() {
        return commentType;
    }

    public void setCommentType(AnonymityMoment.MomentCommentRpcVo.Type commentType) {
        this.commentType = commentType;
    }

    public boolean isComment() {
        return isComment;
    }

    /**
     * The field is named isComment but the setter is setComment, so bean tools see the property as
     * comment.
     */
    public void setComment(boolean comment) {
        isComment = comment;
    }

    /**
     * Returns the stored value unchanged, and the adapter uses it to find the layout registered
     * for that type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isCommentSelf() {
        return commentSelf;
    }

    public void setCommentSelf(boolean commentSelf) {
        this.commentSelf = commentSelf;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }


}
