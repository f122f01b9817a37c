/*
 * Mutable result holder pairing an int state with an array of hot words; the setter keeps the
 * array reference it is given, so later changes to that array show through the getter.
 */
package com.calrizo.taltatra.dto;

/**
 * 完成留言/回复操作接口
 * 
 */
public class MessageBoardOperationWithHotTags {
    private String[] hotWords;
    private int state;

    public String[] getHotWords() {
        return hotWords;
    }

    public int getState() {
        return state;
    }

    public void setHotWords(String[] hotWords) {
        this.hotWords = hotWords;
    }

    public void setState(int state) {
        this.state = state;
    }
}
