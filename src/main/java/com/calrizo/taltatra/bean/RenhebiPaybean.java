package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** The answer to a coin payment: state 1 paid, with a text to show. */
public class RenhebiPaybean implements Serializable {
    private int state;
    private String content;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
