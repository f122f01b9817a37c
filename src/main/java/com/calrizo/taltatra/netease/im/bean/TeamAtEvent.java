package com.calrizo.taltatra.netease.im.bean;

/**
 * Asks the team chat to insert "@name" for a member (posted on a long press of his avatar).
 */
public class TeamAtEvent {
    private String sessionId;
    private String name;
    private boolean hasAt;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasAt() {
        return hasAt;
    }

    public void setHasAt(boolean hasAt) {
        this.hasAt = hasAt;
    }
}
