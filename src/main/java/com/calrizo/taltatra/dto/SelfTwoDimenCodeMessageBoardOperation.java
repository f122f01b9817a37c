/*
 * Mutable result holder for an int state and a qrcode string, both set and read through plain
 * accessors with no validation.
 */
package com.calrizo.taltatra.dto;

/**
 * 自己的二维码留言接口
 * 
 */
public class SelfTwoDimenCodeMessageBoardOperation {
    private String qrcode;
    private int state;

    public String getQrcode() {
        return qrcode;
    }

    public int getState() {
        return state;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setState(int state) {
        this.state = state;
    }

}
