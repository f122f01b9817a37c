package com.calrizo.taltatra.dto;

import java.io.Serializable;

/** The answer to an uploaded avatar: state 1 with the new picture's address. */
public class UploadAvatar implements Serializable {
    private int state;
    private String errorInfo;
    private String userface;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getUserface() {
        return userface;
    }
}
