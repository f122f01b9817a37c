package com.calrizo.taltatra.dto;

/**
 * The answer on a member's IM account: whether it is valid, and its account and token.
 */
public class RegisterImMemberOperation {
    private int state;
    private String errorInfo;
    private int imId;
    private String imPwd;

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

    public int getImId() {
        return imId;
    }

    public void setImId(int imId) {
        this.imId = imId;
    }

    public String getImPwd() {
        return imPwd;
    }

    public void setImPwd(String imPwd) {
        this.imPwd = imPwd;
    }
}
