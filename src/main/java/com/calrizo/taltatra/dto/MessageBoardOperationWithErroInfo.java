package com.calrizo.taltatra.dto;

/**
 * The answer of a profile edit: its state and, when refused, why.
 */
public class MessageBoardOperationWithErroInfo {
    private int state;
    private String errorInfo;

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
}
