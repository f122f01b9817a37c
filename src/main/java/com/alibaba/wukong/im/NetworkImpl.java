/*
 * Sends API requests through an HttpStack, retrying failed attempts with a growing wait. Each
 * attempt adds conditional headers taken from the request's cache entry, plus a Range header when
 * cached bytes exist. It then maps the status and Content-Type to a NetworkResponse with a numeric
 * error code, or throws. Successful bodies go to readBody. It buffers small bodies of known length
 * in memory and streams the rest into a cache client, resuming after stored bytes when the server
 * allows it. Every attempt records timing, status and traffic through AbstractRequest.
 */
package com.alibaba.wukong.im;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.RetryPolicy;
import com.alibaba.doraemon.request.UrlRewriter;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.UrlUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * A network performing requests over an {@link HttpStack}.
 */
public class NetworkImpl implements Network {

    protected static final boolean DEBUG = NetLog.DEBUG;

    /**
     * 超过这个字节数的数据直接落本地文件，不在内存中做缓冲。
     */
	private static final int MAX_HUGE = 1024 * 500;

    /**
     * Does the actual HTTP exchange. setUrlRewriter reaches into it only when it is an
     * HttpUrlStack.
     */
    protected final HttpStack httpStack;

    protected final Context mContext;

    /**
     * @param httpStack HTTP stack to be used
     */
    public NetworkImpl(HttpStack httpStack, Context context) {
        this(httpStack, new ByteArrayPool(), context);
    }

    /**
     * @param httpStack HTTP stack to be used
     */
    public NetworkImpl(HttpStack httpStack, ByteArrayPool pool, Context context) {
        this.httpStack = httpStack;
        // pool is not used here.
        mContext = context.getApplicationContext();
    }

    /**
     * Reads the body either into memory (known length up to MAX_HUGE, nothing resumed) or straight
     * into the cache client as a stream. Every path returns a result whose success flag and error
     * code the caller turns into a NetworkResponse. Error codes set here: 6 bad Content-Range, 3
     * canceled, 2 no content stream, 1 cache save failed.
     */
    private NetworkResult readBody(final HttpResponse httpResponse, final ApiRequest<?> request,
                                   Map<String, String> responseHeaders) throws IOException, EmptyBodyException {
        // contentReceived starts at the byte length of the headers serialized as JSON, so traffic
        // statistics include that JSON as well as the body.
        String headerStringData = CommonUtils.map2JSONString(responseHeaders);
        final NetworkResult networkResult = new NetworkResult();
        networkResult.success = false;
        networkResult.errorCode = 0;
        networkResult.contentReceived = headerStringData.getBytes().length;
        networkResult.bytes = null;
        HttpEntity httpEntity = null;
        InputStream inputStream = null;
        long total = 0;
        long already = 0;
        CacheClient cacheClient = null;
        PooledByteArrayOutputStream bbp = null;
        boolean reject = false;
        byte[] buf = null;

        httpEntity = httpResponse.getEntity();
        // HttpEntity reports -1 when the length is unknown. Such a body fails the total > 0 test
        // below and is always streamed.
        total = httpEntity.getContentLength();

        // For cached requests, the length of the body already stored becomes the resume offset.
        // Requests that are not cached use the temp client and keep an offset of 0.
        if (request.getShouldCache()) {
            // 判断是否已存在拉取的数据（支持断点续传）
            cacheClient = request.getCacheClient();
            if (cacheClient == null) {
                cacheClient = CacheClientProvider.getInstance().getDefaultClient();
            }

            Response response = cacheClient.onReadData(request.getRequest());
            if (response != null) {
                already = response.getResponseBody().length();
            }
        } else {
            cacheClient = CacheClientProvider.getInstance().getTempClient();
        }

        // 判断是否支持断点续传
        reject = HttpUtils.isResumeSupported(httpResponse);
        // When the server resumes, total becomes the full size. For example, 1000 bytes are stored
        // and the response carries 4000, so total is 5000 and Content-Range must contain "bytes
        // 1000-4999", or error 6 is returned before anything is read. The rewritten content-length
        // is then saved with the data, so CacheResponse.dataLength reports the whole file.
        if (reject) {
            total += already;

            String range = HttpUtils.getHeader(httpResponse, "Content-Range");
            if (!TextUtils.isEmpty(range)) {
                String assume = "bytes " + already + "-" + (total - 1);
                int index = TextUtils.indexOf(range, assume);
                if (index == -1) {
                    DoraemonLog.e(
                            "BasicNetwork", "The Content-Range Header is invalid " +
                                    "Assume[" + assume + "] vs " +
                                    "Real[" + range + "]" +
                                    ", please remove the download file .");
                    networkResult.success = false;
                    networkResult.errorCode = 6;
                    return networkResult;
                }
            }

            responseHeaders.put("content-length", "" + total);
        } else {
            // The server sent the whole body, so progress and the in-memory test count from zero.
            already = 0;
        }

        buf = ByteArrayPool.getBuf(1024);

        // 500K以下的小内容，在内存中缓存和操作。
        if (already == 0 && total > 0 && total <= MAX_HUGE) {
            // already is always 0 here, so progress is reported from the first byte.
            long loaded = already;
            try {
                // The output buffer is sized to the declared length. That length is between 1 and
                // MAX_HUGE on this path, so the int cast cannot overflow.
                bbp = new PooledByteArrayOutputStream((int) httpEntity.getContentLength());
                InputStream content = httpEntity.getContent();
                if (content == null) {
                    throw new EmptyBodyException();
                }

                buf = ByteArrayPool.getBuf(1024);
                int count;
                // Progress is reported after every chunk, and cancellation is checked right after
                // it. A cancel returns error 3 with no bytes, and the finally block below still
                // runs.
                while ((count = content.read(buf)) != -1) {
                    bbp.write(buf, 0, count);

                    networkResult.contentReceived += count;
                    loaded += count;

                    request.onProgress(total, loaded);

                    if (request.isCanceled()) {
                        networkResult.success = false;
                        networkResult.bytes = null;
                        networkResult.errorCode = 3;
                        return networkResult;
                    }
                }

                // success is set before the cache save, and the save's return value is ignored. A
                // failed save still leaves the bytes in the result.
                networkResult.success = true;
                networkResult.bytes = bbp.toByteArray();
                inputStream = new ByteArrayInputStream(networkResult.bytes);
                cacheClient.onSaveData(request.getRequest(), inputStream,
                        networkResult.bytes.length, CommonUtils.map2JSONString(responseHeaders).getBytes());

                return networkResult;
            } finally {
                try {
                    // On this path a failure in consumeContent is only logged. In the streaming
                    // path below it propagates to the caller.
                    if (httpEntity != null) {
                        httpEntity.consumeContent();
                    }
                } catch (final IOException e) {
                    NetLog.error("Error occured when calling consumingContent");
                }

                ByteArrayPool.returnBuf(buf);

                if (bbp != null) {
                    bbp.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

                // A cancel that arrives after the read loop also drops the bytes, even though
                // success may already be true.
                if (request.isCanceled()) {
                    networkResult.bytes = null;
                }
            }
        }

        // 超过500K或长度未知的内容，直接落本地文件。
        CancelableInputStream countingInputStream = null;

        try {
            // This path is reached when earlier bytes exist, when the length is unknown or 0, or
            // when the length is over MAX_HUGE.
            inputStream = httpEntity.getContent();
            if (inputStream == null) {
                networkResult.success = false;
                networkResult.errorCode = 2;
                return networkResult;
            }

            countingInputStream = new CancelableInputStream(inputStream, request);
            final long finalTotal = total;
            final long initialSize = already;
            // The counter starts at the resume offset, so progress is the absolute position in the
            // full file. Chunks that take it past finalTotal are not reported. With an unknown
            // length, finalTotal is -1, so no progress is sent at all, although contentReceived
            // still grows.
            countingInputStream.setProgressListener(new CancelableInputStream.ProgressListener() {
                private long length = initialSize;

                @Override
                public void onBytesRead(int byteCount) {
                    if (byteCount > 0) {
                        networkResult.contentReceived += byteCount;
                        length += byteCount;

                        if (length > finalTotal) {
                            return;
                        }

                        request.onProgress(finalTotal, length);
                    }
                }
            });

            // The chosen client reads the wrapped stream itself, together with total and the
            // header JSON. Its boolean result becomes success, and false becomes error 1.
            if (!(networkResult.success = cacheClient.onSaveData(request.getRequest(),
                    countingInputStream, total, CommonUtils.map2JSONString(responseHeaders).getBytes()))) {
                networkResult.errorCode = 1;

                // 只有不支持断点续传的时候才会删除已下载部分内容
                if (!reject) {
                    cacheClient.onRemoveData(request.getRequest());
                }
            }
            return networkResult;
        } finally {
            // Exceptions from consumeContent or close here propagate as IOException, which
            // attemptRequest maps by whether a response exists.
            if (httpEntity != null) {
                httpEntity.consumeContent();
            }

            if (countingInputStream != null) {
                countingInputStream.close();
            }
        }
    }

    /**
     * If the server repeats a header name, the last value wins. Lookups such as "Content-Type" and
     * "Location" are case-sensitive and must match the server's spelling.
     */
    private static Map<String, String> toHeaderMap(Header[] allHeaders) {
        Map<String, String> headers = new HashMap<String, String>();
        for (final Header responseHeader : allHeaders) {
            headers.put(responseHeader.getName(), responseHeader.getValue());
        }

        return headers;
    }

    /**
     * Asks the request's client, or the default client, for stored data. For example, 1000 stored
     * bytes give "Range: bytes=1000-", while no data or 0 bytes add nothing.
     */
    private void addRangeHeader(final ApiRequest request,
                                final Map<String, String> headers) {
        CacheClient cacheClient = request.getCacheClient();
        if (cacheClient == null) {
            cacheClient = CacheClientProvider.getInstance()
                    .getDefaultClient();
        }

        long sanpSize = 0;
        if (cacheClient != null) {
            Response response = cacheClient.onReadData(request.getRequest());
            if (response != null) {
                sanpSize = response.getResponseBody().length();
            }
        }

        if (sanpSize > 0) {
            headers.put("Range", "bytes=" + sanpSize + "-");
        }
    }

    /**
     * Adds cache headers onto the specified headers map.
     */
    private void addCacheHeaders(Map<String, String> headers, CacheModel.CacheEntry entry) {
        // A request without a cache entry is sent unconditionally.
        if (entry == null) {
            return;
        }

        // If there's an ETag, add it to the request.
        String etag = entry.etag;
        if (etag != null) {
            headers.put("If-None-Match", etag);
        }

        // If there's a last modified date, add it to the request.
        if (entry.lastModified > 0) {
            // lastModified is epoch milliseconds, formatted as an HTTP date. A value of 0 or less
            // skips the header.
            Date refTime = new Date(entry.lastModified);
            headers.put("If-Modified-Since", DateUtils.formatDate(refTime));
        }
    }

    /**
     * Performs a single request attempt and records traffic statistics.
     */
    private NetworkResponse attemptRequest(ApiRequest<?> request) throws RequestError {
        // Every recordStatus and recordDownload call below measures elapsed time from this stamp.
        request.setStartTime(System.currentTimeMillis());
        NetworkResult networkResult = null;
        NetworkResponse networkResponse = null;
        HttpResponse httpResponse = null;
        Map<String, String> requestHeaders = new HashMap<String, String>();
        try {
            // 最后一次缓存的被服务器端更新了么？
            addCacheHeaders(requestHeaders, request.getCacheListener());

            // Resume is only attempted for cached requests that allow retry.
            if (request.getShouldRetry() && request.getShouldCache()) {
                // 断点续传
                addRangeHeader(request, requestHeaders);
            }

            // 开始请求
            httpResponse = httpStack.performRequest(request, requestHeaders);
            // Error codes set in this method are 7 for 401, 4 for other non-2xx statuses and for
            // I/O failures after a response, 8 for a MIME main-type mismatch, 5 for a 304 without
            // a cache entry, and 2 for a missing entity.
            StatusLine statusLine = httpResponse.getStatusLine();
            int statusCode = statusLine.getStatusCode();

            switch (statusCode) {
                // A 401 response fails at once with code 7, without the Content-Type check.
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    AbstractRequest.recordStatus(statusCode,
                            (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                    networkResponse = new NetworkResponse(statusCode, false, null,
                            7, null);
                    throw new ResponseException(networkResponse);

                default:
                    // Any other status outside 2xx, apart from 304, is answered with error code 4
                    // and the status code. A redirect first sets the override URL, so the retry in
                    // performRequest goes to the new location.
                    if ((statusCode < 200 || statusCode > 299)
                            && statusCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                        AbstractRequest.recordStatus(statusCode,
                                (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                        if (statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                                statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                            // The value is null when no Location header with that exact name
                            // exists.
                            request.setOverrideUrl(toHeaderMap(httpResponse.getAllHeaders()).get("Location"));
                        }
                        networkResponse = new NetworkResponse(statusCode, false, null,
                                4, null);
                        throw new ResponseException(networkResponse);
                    }

                    // 根据服务器响应头过滤错误的mimetype
                    Map<String, String> responseHeaders = toHeaderMap(httpResponse.getAllHeaders());
                    // Only the main types are compared. For example, a URL whose derived type is
                    // image/png against "text/html; charset=utf-8" compares "image" with "text"
                    // and fails with code 8. That failure disables retry, removes the request
                    // client's stored data and records the status as 503.
                    String resMimeType = UrlUtil.getMimeType(request.getUrl()).toLowerCase();
                    String contentType = responseHeaders.get("Content-Type");
                    if (contentType != null) {
                        contentType = contentType.toLowerCase();
                    }
                    if (!TextUtils.isEmpty(contentType)
                            && !TextUtils.isEmpty(resMimeType)) {
                        String rMainType = resMimeType.substring(0, resMimeType.indexOf('/'));
                        int cSlash = contentType.indexOf('/');
                        String cMainType = cSlash < 0 ? contentType : contentType.substring(0, cSlash);
                        if (!rMainType.equals(cMainType)) {
                            // With retry off, later attempts also skip the Range header, because
                            // addRangeHeader runs only while retry is allowed.
                            request.setShouldRetry(false);
                            if (request.getCacheClient() != null) {
                                request.getCacheClient().onRemoveData(request.getRequest());
                            }
                            AbstractRequest.recordStatus(HttpURLConnection.HTTP_UNAVAILABLE,
                                    (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                            networkResponse = new NetworkResponse(statusCode, false, null,
                                    8, responseHeaders);
                            throw new ResponseException(networkResponse);
                        }
                    }

                    // A 304 counts as success with a null body only when the request holds a cache
                    // entry. A 304 without one is code 5, because the client has nothing to reuse.
                    if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        CacheModel.CacheEntry entry = request.getCacheListener();
                        AbstractRequest.recordStatus(statusCode,
                                (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());

                        if (entry == null) {
                            networkResponse = new NetworkResponse(statusCode, false, null,
                                    5, responseHeaders);
                            throw new ResponseException(networkResponse);
                        }

                        request.addMarker("not-modified");
                        networkResponse = new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, true, null, 0, responseHeaders);
                        return networkResponse;
                    }

                    // on success responses
                    if (httpResponse.getEntity() != null) {
                        // readBody may write responseHeaders to set the full content-length, so
                        // the map returned below carries that value.
                        networkResult = readBody(httpResponse, request, responseHeaders);
                    } else {
                        AbstractRequest.recordStatus(0,
                                (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                        networkResult = new NetworkResult();
                        networkResult.success = false;
                        networkResult.errorCode = 2;
                        networkResponse = new NetworkResponse(statusCode, false, null, 2, responseHeaders);
                        throw new ResponseException(networkResponse);
                    }

                    // Downloads are recorded only on success. contentReceived includes the header
                    // JSON.
                    if (networkResult.success) {
                        AbstractRequest.recordDownload(networkResult.contentReceived,
                                (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                    }

                    // The real status code is passed through, for example 206 for a resumed body.
                    networkResponse = new NetworkResponse(statusCode,
                            networkResult.success, networkResult.bytes, networkResult.errorCode, responseHeaders);
                    return networkResponse;
            }
        } catch (SocketTimeoutException | ConnectTimeoutException e) {
            // Timeouts are recorded as 408, and the exception is wrapped in a RequestError, which
            // performRequest catches.
            AbstractRequest.recordStatus(408,
                    (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
            throw new RequestError(e);
        } catch (MalformedURLException e) {
            AbstractRequest.recordStatus(400,
                    (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
            // A bad URL is recorded as 400 and thrown as a RuntimeException. The retry loop
            // catches only RequestError, so no further attempt is made.
            throw new RuntimeException("Bad URL " + request.getUrl(), e);
        } catch (IOException e) {
            // 不认识的Response错误
            if (httpResponse != null) {
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                AbstractRequest.recordStatus(statusCode,
                        (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                networkResponse = new NetworkResponse(statusCode, false, null,
                        4, null);
                throw new ResponseException(networkResponse);
            } else {
                AbstractRequest.recordStatus(0,
                        (int) (System.currentTimeMillis() - request.getStartTime()), request.getUrl());
                throw new ConnectionException(e);
            }
        } finally {
            // Runs after every attempt, failed ones included. The sent size adds the character
            // lengths of the request's own headers and the added conditional or Range headers,
            // plus the body bytes. For example, "Range" and "bytes=1000-" add 16.
            int bodySize = 0;
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                bodySize += entry.getKey().length() + entry.getValue().length();
            }

            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                bodySize += entry.getKey().length() + entry.getValue().length();
            }

            if (request.getBodyBytes() != null) {
                bodySize += request.getBodyBytes().length;
            }

            int bodyReceivedSize = networkResult == null ? 0 : networkResult.contentReceived;
            // Traffic is recorded only when something was sent or received in this attempt.
            if (bodySize > 0 || bodyReceivedSize > 0) {
                AbstractRequest.recordTraffic(bodySize, bodyReceivedSize, request.getUrl());
            }
        }
    }

    @Override
    public NetworkResponse performRequest(ApiRequest<?> request) throws RequestError {
        // default max retry 3
        int maxRetries = 3;
        // A retry policy replaces the default of 3 attempts with its own count.
        RetryPolicy retryPolicy = request.getRetryPolicy();
        if (retryPolicy != null) {
            maxRetries = retryPolicy.getRetryCount();
        }

        // Waits grow by 500 ms per attempt: with 3 retries the attempts are separated by 500 ms
        // and then 1000 ms, and the last error is rethrown. A retry count of 0 or less makes one
        // attempt.
        for (int retry = 0; retry < Math.max(maxRetries, 1); retry++) {
            try {
                return attemptRequest(request);
            } catch (RequestError e) {
                if (retry < maxRetries - 1) {
                    int sleepTimeout = (retry + 1) * 500;
                    try {
                        Thread.sleep(sleepTimeout);
                    } catch (InterruptedException e1) {
                        DoraemonLog.e("BasicNetwork", "InterruptedException:" + e1.getMessage());
                        // The interrupt flag is restored, and the attempt's own error is thrown at
                        // once with no further attempts.
                        Thread.currentThread().interrupt();
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        }
        // Not reached: each attempt returns or throws, and the last one rethrows its error.
        return null;
    }

    public void setUrlRewriter(UrlRewriter urlRewriter) {
        // Other stack types ignore the rewriter without any error.
        if (httpStack instanceof HttpUrlStack) {
            ((HttpUrlStack)httpStack).setUrlRewriter(urlRewriter);
        }
    }

    /**
     * Carries readBody's outcome to attemptRequest. bytes is set only on the in-memory path.
     * contentReceived counts the header JSON plus body bytes read, and an int holds up to about 2
     * GB.
     */
    public static class NetworkResult {
        boolean success;
        int errorCode;
        int contentReceived;
        byte[] bytes;
    }
}
