/*
 * Mutable result holder for an int state and a mediaId string, filled through setters and read
 * back through getters without checks.
 */
package com.calrizo.taltatra.dto;

/**
 * 动态朋友圈上传语音接口返回对象
 * 
 */
public class WoDongUploadAudioResult {
    private String mediaId;
    private int state;

    public String getMediaId() {
        return mediaId;
    }

    public int getState() {
        return state;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setState(int state) {
        this.state = state;
    }

}
