package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * An address the server hands back (a proof image to view, a profile page).
 */
public class URLBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
