/*
 * An ApiRequest that yields a RequestInputStream taken from cache rather than from the network.
 * parseNetworkResponse accepts only responses marked fromCache. It serves inline bytes first, then
 * the request's own CacheClient, then the default client (only when caching is enabled), then the
 * temp client. Headers collected by addHeader and addHeaders are returned as the request params,
 * and a non-empty body from setBody replaces the inherited one.
 */
package com.alibaba.wukong.im;

import com.alibaba.doraemon.impl.request.OutInputStream;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;

import java.util.HashMap;
import java.util.Map;

public class CacheRequest extends ApiRequest<RequestInputStream> {
    private byte[] body = null;
    private Map<String, String> headers = new HashMap<String, String>();

    public CacheRequest() {
        setRetryPolicy(new DefaultRetryPolicy());
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // An empty array counts as unset, so super.getBody() is used for it.
        if (body != null && body.length > 0) {
            return body;
        }
        return super.getBody();
    }

    @Override
    protected Response2<RequestInputStream> parseNetworkResponse(NetworkResponse response) {
        // Null or non-cache responses fail; when a response exists it is kept inside the
        // ParsedResult.
        if (response == null || !response.fromCache) {
            if (response != null) {
                return Response2.failure(new ParsedResult(response));
            }
            return Response2.failure(new ParsedResult());
        }

        // Inline bytes win over every cache client and are wrapped in a stream without any lookup.
        if (response.data != null && response.data.length > 0) {
            OutInputStream result = OutInputStream.fromBytes(response.data);
            return Response2.success(response.statusCode, result, response.data.length, response.headers);
        }
        Response cache = null;
        CacheClient cacheClient = getCacheClient();
        if (cacheClient != null) {
            cache = cacheClient.onReadData(getRequest());
        }

        // The lookup order is the own client, then the default client when getShouldCache() is
        // true, then the temp client if both found nothing.
        if (cache == null) {
            if (getShouldCache()) {
                cache = CacheClientProvider.getInstance().getDefaultClient().onReadData(getRequest());
            }
            // 默认cache取不到再走tmp cache
            if (cache == null) {
                cache = CacheClientProvider.getInstance().getTempClient().onReadData(getRequest());
            }
        }

        if (cache != null) {
            // The status code comes from the incoming response, while the body, length and headers
            // come from the cached entry.
            return Response2.success(response.statusCode, cache.getResponseBody(), cache.dataLength(), cache.getResponseHeaders());
        } else {
            return Response2.failure(new ParsedResult());
        }
    }

    @Override
    protected void deliverResponse(int statusCode, RequestInputStream response, long dataLength,
            Map<String, String> headers) {
        // Without a listener the result is dropped.
        if (responseListener != null) {
            responseListener.onResponse(statusCode, response, dataLength, headers);
        }
    }

    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

}
