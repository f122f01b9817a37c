package com.calrizo.taltatra.dto;

import com.calrizo.taltatra.entity.CommentInfo;

import java.util.ArrayList;

/**
 * 完成留言/回复操作接口: the result of an operation on a dynamic (like, delete, ...): its state (1 is
 * success), an error text, and after a comment is deleted the comments left and their count.
 */
public class MessageBoardOperation {
    private int state;
    private String errorInfo;
    private int commentCount;
    private ArrayList<CommentInfo> commentList;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ArrayList<CommentInfo> getCommentList() {
        return commentList;
    }
}
