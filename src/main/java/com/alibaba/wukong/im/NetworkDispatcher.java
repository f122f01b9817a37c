/*
 * Runs one ApiRequest as a Runnable and posts its outcome through the MemoryCache delivery. It
 * first tries to answer from cache, and fails at once with "no hit cache!" if the request is
 * cache-only. Otherwise it performs the network call, parses the result and posts it. A cache
 * entry from the request's CacheClient is accepted only when its body length equals its recorded
 * dataLength. A rejected or unparsable entry has its body closed, and
 * RetryHelper.tryDeliverFromCache gets a last chance. Errors from the network or parsing are
 * posted as RequestError.
 */
package com.alibaba.wukong.im;

import android.annotation.TargetApi;
import android.net.TrafficStats;

import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

public class NetworkDispatcher implements Runnable {

    /** For posting responses and errors. */
    private final MemoryCache delivery;

    private final ApiRequest<?> request;

    /**
     * Holds the CacheModel passed as the cache argument; it is used only for
     * RetryHelper.tryDeliverFromCache.
     */
    private final CacheModel retryPolicy;

    /**
     * Key passed to CacheClient.onReadData when looking up a cached entry.
     */
    private final AbstractRequest cacheKey;

    private final Network network;

    public NetworkDispatcher(ApiRequest<?> request , AbstractRequest cacheKey , Network network , CacheModel cache  , MemoryCache delivery ) {
        this.request = request;
        this.cacheKey = cacheKey;
        this.network = network;
        this.retryPolicy = cache;
        this.delivery = delivery;
    }
    private boolean tryServeFromCache() {
        CacheClient client = request.getCacheClient();
        if (client != null) {
            Response cache = client.onReadData(cacheKey);
            if (cache != null) {
                // An entry is rejected when its recorded length is -1 or differs from the body,
                // for example a 1000-byte body with a recorded length of 800.
                long expected = cache.getResponseBody().length();
                long actual = cache.dataLength();
                if (actual != -1 && expected == actual) {
                    // This synthetic OK response is marked fromCache with no data, so a parser
                    // such as CacheRequest's reads the cached entry itself.
                    NetworkResponse response = new NetworkResponse(HttpURLConnection.HTTP_OK, true, null, 0, null);
                    Response2<?> response2 = request.parseNetworkResponse(response);
                    if (response2 != null) {
                        if (response2.isSuccess()) {
                            delivery.postResponse(request, response2);
                            // On success the body stays open for the receiver of the posted
                            // response.
                            return true;
                        } else {
                            if (cache.getResponseBody() != null) {
                                try {
                                    cache.getResponseBody().close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        closeBody(cache);
                    }
                } else {
                    closeBody(cache);
                }
            }
        }

        // Also reached when there is no client or no entry.
        return RetryHelper.tryDeliverFromCache(request, retryPolicy, delivery);
    }

    private static void closeBody(Response cache) {
        if (cache.getResponseBody() != null) {
            try {
                cache.getResponseBody().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析并分发请求错误
     * @param request 出错的请求
     * @param error 对应上面请求的错误
     */
    private void handleError(ApiRequest<?> request, RequestError error) {
        // 转换错误码为上一级code
        error = request.parseNetworkError(error);
        delivery.postError(request, error);
    }

    @TargetApi(14)
    private void tagTraffic(ApiRequest<?> request) {
        // Tags this thread's socket traffic in TrafficStats with the request identifier.
        TrafficStats.setThreadStatsTag(request.getIdentifier());
    }

    @Override
    public void run() {
        //首先判断是否有缓存
        if (tryServeFromCache()){
            return;
        }

        // Cache-only requests get an error here instead of a network call.
        if (request.getRequest().isReadCacheOnly()){
            delivery.postError(request,new RequestError(new Exception("no hit cache!")));
            return;
        }

        ApiRequest<?> request = this.request;
        try {
            request.markFirstEvent("network-queue-take");
            // A canceled request is dropped without posting any response or error.
            if (request.isCanceled()) {
                request.addMarker("network-discard-cancelled");
                return;
            }
            tagTraffic(request);
            NetworkResponse networkResponse = network.performRequest(request);

            request.markFirstEvent("network-http-complete");
            Response2<?> response2 = request.parseNetworkResponse(networkResponse);
            request.markFirstEvent("network-parse-complete");
            request.markDelivered();
            delivery.postResponse(request, response2);

        }catch (RequestError e){
            // The request may remap the error code before it is posted.
            handleError(request,e);
        }catch (Exception e){
            NetLog.error(e, "Unhandled exception %s", e.toString());
            // Any other exception is wrapped in a RequestError so the caller still receives a
            // callback.
            delivery.postError(request, new RequestError(e));
        }
    }
}
