package com.calrizo.taltatra.dto;

/** The server's answer to accepting a friend application: state 1 accepted, -1 to -8 refused. */
public class ReceiveAddFriend {
    private int state;
    private String errorInfo;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
