package com.selrovel.protocol.core;

import java.util.Map;

/**
 * Stand-in for the IM transport's reply (its gateway can't be had): a status, headers and a payload.
 */
public class Response {

    private final Constants.Status status;
    private final Map<String, String> headers;
    private final byte[] payload;

    public Response(Constants.Status status, Map<String, String> headers, byte[] payload) {
        this.status = status;
        this.headers = headers;
        this.payload = payload;
    }

    public Constants.Status status() {
        return status;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public byte[] payload() {
        return payload;
    }
}
