/*
 * Holds an auth result made of an int authStatus, a failReason text and a picUrl. JobAuthBean
 * wraps one instance as its jobAuth field. Values pass through the accessors unchecked.
 */
package com.calrizo.taltatra.bean;

public class ProfessionAuthResultBean {
    private int authStatus;
    private String failReason;
    private String picUrl;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
