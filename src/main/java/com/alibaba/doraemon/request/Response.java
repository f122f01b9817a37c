package com.alibaba.doraemon.request;

import java.util.Map;

/**
 * The answer to a Request, from the network or a cache: status, headers and body.
 */
public interface Response {

    long dataLength();

    String getErrorDescription();

    RequestInputStream getResponseBody();

    String getResponseHeader(String name);

    Map<String, String> getResponseHeaders();

    int getStatusCode();

    boolean isSuccess();
}
