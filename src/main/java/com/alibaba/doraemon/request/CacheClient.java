package com.alibaba.doraemon.request;

import java.io.InputStream;

/**
 * Where a Request keeps its response: header holds the response headers as JSON.
 */
public interface CacheClient {

    Response onReadData(Request request);

    boolean onRemoveData(Request request);

    boolean onSaveData(Request request, InputStream inputStream, long dataLength, byte[] header);
}
