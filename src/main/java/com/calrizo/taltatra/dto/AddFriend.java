package com.calrizo.taltatra.dto;

/** The server's answer to a friend application: state 1 sent, others refused (errorInfo tells why). */
public class AddFriend {
    private int state;
    private String errorInfo;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
