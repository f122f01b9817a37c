/*
 * Carries the pending join-request count with a state code and error text as plain fields set
 * through setters; the int fields start at 0 and errorInfo at null.
 */
package com.calrizo.taltatra.bean;

/**
 * How many requests to join a circle wait for its owner.
 */
public class CircleJoinCount {
    private int state;
    private String errorInfo;
    private int unReadCount;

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

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
