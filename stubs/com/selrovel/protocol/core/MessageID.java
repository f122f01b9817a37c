package com.selrovel.protocol.core;

import java.util.UUID;

/**
 * Stand-in for the IM transport's message id (its gateway can't be had): a random id per request.
 */
public class MessageID {

    private final String id;

    private MessageID(String id) {
        this.id = id;
    }

    public static MessageID newMid() {
        return new MessageID(genMid());
    }

    public static String genMid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getId() {
        return id;
    }
}
