/*
 * Holds one result of a chat-history search as plain fields set by whoever builds the result list;
 * nothing is checked or derived, so each getter returns what its setter last stored or the Java
 * default.
 */
package com.calrizo.taltatra.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/** One hit of the local chat-history search: the session it is in, who is shown and the matched message. */
public class ChatLog implements Serializable {
    /**
     * Fixed, so the serialized form does not depend on the class shape: adding a field keeps older
     * serialized copies readable.
     */
    private static final long serialVersionUID = 1;
    private String sessionId;
    private int sessionType;
    private String name;
    private String avatar;
    private String content;
    private int count;
    /**
     * The message object itself is kept, so a caller can reach the original message and not only
     * the text in content.
     */
    private IMMessage message;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
