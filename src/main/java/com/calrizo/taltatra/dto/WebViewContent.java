package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * What a web page says of itself, for a link card: title, picture, description and address.
 * state is 1 when the page was read.
 */
public class WebViewContent implements Serializable {
    private int state;
    private String title;
    private String picUrl;
    private String describe;
    private String url;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
