package com.calrizo.taltatra.netease.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a merged forward (a "chat_log" attachment): its title, the ids of the forwarded
 * messages and up to four preview lines.
 */
public class MergeForwardBean implements Serializable {

    private String type;
    private String title;
    private List<String> messageIds;
    private List<MergeForwardSend> messageShows;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public List<MergeForwardSend> getMessageShows() {
        return messageShows;
    }

    public void setMessageShows(List<MergeForwardSend> messageShows) {
        this.messageShows = messageShows;
    }

    /** One preview line: who sent it and what it said. */
    public static class MergeForwardSend implements Serializable {
        private String sender;
        private String message;

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
