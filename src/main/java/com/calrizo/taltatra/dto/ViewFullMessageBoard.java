/*
 * Read-only answer object for one message board. It declares getters but no setters or
 * constructor, so no code in the class writes its fields, and any field left unset keeps 0, false
 * or null.
 */
package com.calrizo.taltatra.dto;

/**
 * A whole message board as the legacy detail screen loads it: sender, text, pictures, likes, the
 * first page of replies and the counts. State -4 or -20: the board is gone.
 */
public class ViewFullMessageBoard {
    private int state;
    private String errorInfo;
    private int id;
    private String objectId;
    private int type;
    private String content;
    /**
     * Creation time counted in seconds, not milliseconds; multiply by 1000 before building a
     * java.util.Date.
     */
    private long createdDateSeconds;
    private MessageBoards.SenderInfo senderInfo;
    /**
     * Each array may be null when the field was not set, not just empty, so check for null before
     * iterating.
     */
    private MessageBoards.AtMemmber[] atMembers;
    private MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo;
    private MessageBoards.PicList[] picList;
    private MessageBoards.LikedList[] likedList;
    /**
     * A separate count, not derived from likedList; nothing here keeps the two equal.
     */
    private int likedNum;
    private boolean liked;
    private MessageBoards.ReplyList[] replyList;
    /**
     * Can exceed replyList's length, since replyList holds only the first page of replies.
     */
    private int replyNum;
    private int readNum;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedDateSeconds() {
        return createdDateSeconds;
    }

    public MessageBoards.SenderInfo getSenderInfo() {
        return senderInfo;
    }

    public MessageBoards.AtMemmber[] getAtMembers() {
        return atMembers;
    }

    public MessageBoards.ForwardMessageBoardInfo getForwardMessageBoardInfo() {
        return forwardMessageBoardInfo;
    }

    public MessageBoards.PicList[] getPicList() {
        return picList;
    }

    public MessageBoards.LikedList[] getLikedList() {
        return likedList;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public MessageBoards.ReplyList[] getReplyList() {
        return replyList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getReadNum() {
        return readNum;
    }
}
