package com.alibaba.wukong.sync;

import java.util.List;
import java.util.Map;

/**
 * A call kept for a later retry: the operation (its url), the payload, a tag (md5 of the payload),
 * headers, the time of the first try, extras for the listener and the retry count.
 */
public class SyncInfo {

    /** a retried call waits this long for its reply */
    private static final long TIMEOUT = 20000L;

    public String operation;
    public byte[] payload;
    public String tag;
    public Map<String, List<String>> headers;
    public long time;
    public Map<String, String> mExtras;
    public int retry;

    public String getOperation() {
        return operation;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getTag() {
        return tag;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public long getTimeout() {
        return TIMEOUT;
    }

    public int getRetry() {
        return retry;
    }

    /**
     * Counts one more retry after a network failure and gives the count before it; the store then
     * keeps the new count.
     */
    public int getNetworkRetry() {
        return retry++;
    }
}
