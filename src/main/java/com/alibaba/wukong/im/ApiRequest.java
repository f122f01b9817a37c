package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for all network requests. T: the response type
 */
public abstract class ApiRequest<T> implements Comparable {

    /**
     * HTTP method of this request.
     */
    private int method = 0;

    /**
     * The marker log to keep track of request events.
     */
    private final NetLog.MarkerLog marker = NetLog.MarkerLog.enabled ? new NetLog.MarkerLog()
            : null;

    /**
     * Should cache or not. default is true
     */
    private boolean shouldCache = true;

    /**
     * Flag indicating this request has been canceled.
     */
    private boolean canceled = false;

    /**
     * Records whether a response has been delivered for this request.
     */
    private boolean responseDelivered = false;

    /**
     * Time of the first marker event, used to log slow requests.
     */
    private long markTime = 0L;

    /**
     * Sequence number of this request, used to enforce FIFO ordering.
     */
    private Integer sequence = SEQUENCE_GENERATOR.incrementAndGet();

    private static final AtomicInteger SEQUENCE_GENERATOR = new AtomicInteger();

    /**
     * Overrided cache key.
     */
    private String cacheKeyOverride = null;

    private CacheClient cacheClient = null;

    private CacheModel.CacheEntry cacheListener = null;

    /**
     * override url, used by {@link #getUrl()}
     */
    private String overrideUrl;

    private String originalUrl;

    private Request request;

    /**
     * for identifer the request.
     */
    private int identifier;

    /**
     * Retry Policy
     */
    private RetryPolicy retryPolicy;

    /**
     * Whether the retry is really need
     */
    private boolean shouldRetry = true;

    /**
     * Listener interface for errors.
     */
    private Response2.ErrorListener errorListener;

    /**
     * on start time
     */
    private long mStartTime;

    /**
     * Listener interface for response
     */
    protected Response2.ResponseListener responseListener;

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setErrorListener(Response2.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setResponseListener(Response2.ResponseListener<RequestInputStream> responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Returns the encoding used by {@link #getBody()}.
     */
    @Deprecated
    protected String getLegacyParamsEncoding() {
        return getParamsEncoding();
    }

    /**
     * Returns the parameters used by {@link #getBody()}.
     *
     * @throws AuthFailureError    In the event of auth failure
     */
    @Deprecated
    protected Map<String, String> getLegacyParams()
            throws AuthFailureError {
        return getParams();
    }

    @Deprecated
    public String getLegacyContentType() {
        return getBodyContentType();
    }

    /**
     * Returns a list of extra HTTP headers to go along with this request. Can
     * throw {@link AuthFailureError} as authentication may be required to
     * provide these values.
     *
     * @throws AuthFailureError In the event of auth failure
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * Build ApiRequest's request params.
     *
     * @throws AuthFailureError
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /**
     * Returns which encoding to use when converting the key value pair param
     * map into the bytes to POST or PUT in the HTTP body.
     *
     * @return the encoding to use when encoding the param map , eg UTF-8.
     */
    protected String getParamsEncoding() {
        return "UTF-8";
    }

    /**
     * Returns which content type to use when converting the key value pair param map
     * into the bytes to POST or PUT in the HTTP body.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    public String getCacheKey() {
        // An empty override counts as unset, so the URL becomes the key.
        if (cacheKeyOverride != null && cacheKeyOverride.length() > 0) {
            return cacheKeyOverride;
        } else {
            // The override URL wins over the original one when both are set.
            return getUrl();
        }
    }

    /**
     * Return request's should cache flag
     */
    public final boolean getShouldCache() {
        return shouldCache;
    }

    /**
     * Needs setRetryPolicy first; with no policy this throws NullPointerException.
     */
    public final int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Request getRequest() {
        return request;
    }


    public boolean getShouldRetry() {
        return shouldRetry;
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }

    /**
     * Mark the request as delivered.
     */
    public void markDelivered() {
        responseDelivered = true;
    }

    public CacheClient getCacheClient() {
        return cacheClient;
    }

    public int getIdentifier() {
        return identifier;
    }

    public CacheModel.CacheEntry getCacheListener() {
        return cacheListener;
    }

    public ApiRequest<T> setCacheClient(CacheClient cache) {
        cacheClient = cache;
        return this;
    }

    public ApiRequest<?> setRetryPolicy(RetryPolicy policy) {
        this.retryPolicy = policy;
        return this;
    }

    /**
     * Lets subclasses refine a network error. Returns it unchanged by default.
     */
    protected RequestError parseNetworkError(RequestError error) {
        return error;
    }

    /**
     * Subclasses must implement this to parse the raw network response
     * and return an appropriate response type.
     *
     * @param response
     *         Response from the network
     * @return The parsed response
     */
    protected abstract Response2<T> parseNetworkResponse(
            NetworkResponse response);

    /**
     * Subclasses must implement this to perform delivery of the parsed
     * response to their Listeners.
     */
    protected abstract void deliverResponse(int statusCode, T response, long length, Map<String, String> extraHeader);

    /**
     * Passes the error to the error listener, if any.
     */
    protected void deliverError(RequestError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    protected void onProgress(final long progress, final long total) {
        if (responseListener != null) {
            responseListener.onProgress(progress, total);
        }
    }

    /**
     * Encode param map for POST requests.
     */
    private byte[] encodeParams(Map<String, String> params,
                                String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Each pair is followed by '&', so {a=1, b=2} becomes "a=1&b=2&". A null key or value
            // makes URLEncoder throw.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(),
                        paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(),
                        paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // Turns the checked encoding failure into an unchecked one, so callers only declare
            // AuthFailureError.
            throw new RuntimeException("Encoding not supported: "
                    + paramsEncoding, uee);
        }
    }

    /**
     * Not Recommend using, Use getBodyBytes() instead.
     *
     * @throws AuthFailureError
     */
    public byte[] getBody() throws AuthFailureError {
        // The legacy hooks call getParams and getParamsEncoding by default, so this matches
        // getBodyBytes unless a subclass overrides them.
        Map<String, String> params = getLegacyParams();
        // A null or empty map gives a null body, never an empty array.
        if (params != null && params.size() > 0) {
            return encodeParams(params, getLegacyParamsEncoding());
        }
        return null;
    }

    /**
     * Returns ApiRequest's body bytes.
     *
     * @throws AuthFailureError
     */
    public byte[] getBodyBytes() throws AuthFailureError {
        Map<String, String> params = getParams();
        // A null or empty map gives a null body, never an empty array.
        if (params != null && params.size() > 0) {
            return encodeParams(params, getParamsEncoding());
        }
        return null;

    }

    /**
     * Sets whether the response of this request should be cached.
     */
    public final ApiRequest<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    /**
     * Mark this request as canceled.
     */
    public void cancel() {
        canceled = true;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if the other object is not an ApiRequest.
        ApiRequest rightRequest = (ApiRequest) another;
        return compareByPriority(rightRequest);
    }

    /**
     * Priorities with a higher ordinal sort first. With equal priorities, sequences 3 and 5 give
     * -2, so the earlier request sorts first. Both sequence values are unboxed here; each request
     * gets one when it is created.
     */
    public int compareByPriority(ApiRequest<T> rightRequest) {
        Priority leftPriority = this.getPriority();
        Priority rightPriority = rightRequest.getPriority();

        // High-priority requests are "lesser" so they are sorted to the
        // front.  Equal priorities are sorted by sequence number to
        // provide FIFO ordering.
        return (leftPriority == rightPriority) ? this.sequence
                - rightRequest.sequence :
                rightPriority.ordinal() - leftPriority.ordinal();
    }

    public int getMethod() {
        return method;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getUrl() {
        return (overrideUrl != null) ? overrideUrl : originalUrl;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Add a marker to the log if marker is enabled, otherwise logs the
     * request when it took three seconds or more.
     *
     * @param tag
     *         to identify the marker
     */
    public void addMarker(final String tag) {
        if (NetLog.MarkerLog.enabled) {
            // Adds the marker.
            final long threadId = Thread.currentThread().getId();
            // Off the main thread, the marker work is posted to the main looper. threadId is
            // captured first so the caller's thread is recorded. The return stops it being logged
            // twice.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        marker.add(tag, threadId);
                        marker.finish(ApiRequest.this.toString());
                    }
                });
                return;
            }

            marker.add(tag, threadId);
            marker.finish(this.toString());
        } else {
            // If markFirstEvent was never called, markTime is 0 and the delay counts from boot.
            long currentTime = SystemClock.elapsedRealtime();
            // Logs a request if over three seconds.
            long delayTime = currentTime - markTime;
            // For example, first event at 10000 ms and now 13500 ms gives 3500 ms, which is
            // logged.
            if (delayTime >= 3000) {
                NetLog.log("%d ms: %s", (currentTime - markTime), this.toString());
            }
        }
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setUrl(String url) {
        originalUrl = url;
    }

    /**
     * Adds the first event to the marker log, or records its time if the
     * marker log is disabled.
     */
    public void markFirstEvent(final String tag) {
        if (NetLog.MarkerLog.enabled) {
            final long threadId = Thread.currentThread().getId();
            marker.add(tag, threadId);
        } else {
            // Only the first call sets the time; later calls leave it alone.
            if (markTime == 0) {
                markTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public String toString() {
        // Identifier 255 is shown as "0xff".
        String trafficPriorityTag = "0x" + Integer.toHexString(getIdentifier());
        return (canceled ? "[X] " : "[ ] ") + getUrl() + " "
                + trafficPriorityTag + " " + getPriority() + " " + sequence;
    }

    public void setOverrideUrl(String overrideUrl) {
        this.overrideUrl = overrideUrl;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKeyOverride = cacheKey;
    }
}
