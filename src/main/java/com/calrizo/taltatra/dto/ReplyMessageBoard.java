package com.calrizo.taltatra.dto;

/**
 * The answer to a reply on a message board (types 1 and 27): its state (1 sent) and the new reply's
 * id and objectId.
 */
public class ReplyMessageBoard {
    private int state;
    private String errorInfo;
    private String messageboardId;
    private String messageboardObjectId;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getMessageboardId() {
        return messageboardId;
    }

    public String getMessageboardObjectId() {
        return messageboardObjectId;
    }
}
