/*
 * Holds the validation data cached for one response. Its etag and lastModified feed conditional
 * headers, and its refresh and expiry times are epoch milliseconds compared against the current
 * clock.
 */
package com.alibaba.wukong.im;

import java.util.HashMap;
import java.util.Map;

//缓存模型
interface CacheModel {
    public class CacheEntry {
        public String etag;
        public long refreshTime;
        public long expireTime;
        public long lastModified;
        public Map<String, String> responseHeaders;

        public CacheEntry() {
            responseHeaders = new HashMap<>();
        }

        /**
         * Returns true once refreshTime is strictly in the past, so an entry left at 0 always
         * needs a refresh.
         */
        public boolean needsRefresh() {
            return this.refreshTime < System.currentTimeMillis();
        }

        public boolean isExpired() {
            return this.expireTime < System.currentTimeMillis();
        }
    }
}
