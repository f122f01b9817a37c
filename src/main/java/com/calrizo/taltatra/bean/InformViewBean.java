package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * The reported 人脉圈 post shown above the report form: its author's name and its text.
 */
public class InformViewBean implements Serializable {
    private int state;
    private String memberName;
    private MessageBoard messageBoard;

    public int getState() {
        return state;
    }

    public String getMemberName() {
        return memberName;
    }

    public MessageBoard getMessageBoard() {
        return messageBoard;
    }

    public static class MessageBoard implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
