package com.calrizo.taltatra.dto;

/** The answer to a comment on a 人脉圈 notice (a type other than 1 and 27): its state and the comment's objectId. */
public class ReplyUnMessageBoard {
    private int state;
    private String errorInfo;
    private String noticeCommentObjectId;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getNoticeCommentObjectId() {
        return noticeCommentObjectId;
    }
}
