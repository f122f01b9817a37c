/*
 * Carries a session id, its draft text and an int type, set only through setters after no-argument
 * construction. Unset fields stay null or zero.
 */
package com.calrizo.taltatra.netease.im.bean;

public class SessionDraftEvent {
    private String sessionId;
    private String draft;
    private int type;

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getType() {
        return type;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
