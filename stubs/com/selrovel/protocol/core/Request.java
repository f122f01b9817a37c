package com.selrovel.protocol.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM transport's request (its gateway can't be had): a url, headers and a payload.
 */
public class Request {

    private final String url;
    private Map<String, List<String>> headers;
    private final byte[] payload;
    private long timeout;
    private MessageID messageID;

    private Request(Builder builder) {
        url = builder.url;
        headers = builder.headers;
        payload = builder.payload;
        timeout = builder.timeout;
    }

    public static Builder request(String url) {
        return new Builder(url);
    }

    public String url() {
        return url;
    }

    public byte[] payload() {
        return payload;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers != null ? headers : new HashMap<String, List<String>>();
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public MessageID getMessageID() {
        return messageID;
    }

    public void setMessageID(MessageID messageID) {
        this.messageID = messageID;
    }

    public static class Builder {

        private final String url;
        private final Map<String, List<String>> headers = new HashMap<String, List<String>>();
        private byte[] payload;
        private long timeout = 20000L;

        Builder(String url) {
            this.url = url;
        }

        public String url() {
            return url;
        }

        public Builder header(String name, String value) {
            List<String> values = new ArrayList<String>();
            values.add(value);
            headers.put(name, values);
            return this;
        }

        public Builder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
