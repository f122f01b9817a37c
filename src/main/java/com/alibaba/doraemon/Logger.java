/*
 * Keeps one Logger per category and writes through android.util.Log under tags built from the
 * category and an optional sub-tag. The d and v methods write only when Log.isLoggable allows that
 * level for the category. The e, i, w and wtf methods always write. Each method returns the value
 * from the Log call, or 0 when the message is suppressed.
 */
package com.alibaba.doraemon;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Logger {

    /**
     * Read and written only inside the synchronized getLogger, so each category gets exactly one
     * instance.
     */
    static final Map<String, Logger> cache = new HashMap<String, Logger>();
    String           category;

    private Logger(String category) {
        this.category = category;
    }

    /**
     * Returns the cached instance for a category, creating it on first use; a null category is
     * also a valid HashMap key.
     */
    public synchronized static Logger getLogger(String category) {
        Map<String, Logger> cache = Logger.cache;
        Logger logger = cache.get(category);
        if (null == logger) {
            logger = new Logger(category);
            cache.put(category, logger);
        }
        return logger;
    }

    private String getTag(String tag) {
        // Category "doraemon" with tag "net" gives "doraemon:net"; a null tag gives just
        // "doraemon".
        return tag == null ? category : (category + ":" + tag);
    }

    public int d(String msg) {
        // The isLoggable check uses the bare category, not the composed tag. With no log property
        // set for the category, Android reports only INFO and above as loggable, so d and v print
        // nothing by default.
        if (Log.isLoggable(category, Log.DEBUG)) {
            return Log.d(getTag(null), msg);
        }
        return 0;
    }

    public int d(String tag, String msg) {
        if (Log.isLoggable(category, Log.DEBUG)) {
            return Log.d(getTag(tag), msg);
        }
        return 0;
    }

    public int d(String tag, String msg, Throwable tr) {
        if (Log.isLoggable(category, Log.DEBUG)) {
            return Log.d(getTag(tag), msg, tr);
        }
        return 0;
    }

    public int d(String msg, Throwable tr) {
        // Delegates with a null tag, so the message is logged under the bare category.
        return d(null, msg, tr);
    }

    public int e(String msg) {
        // Error output is never gated by isLoggable.
        return Log.e(getTag(null), msg);
    }

    public int e(String tag, String msg) {
        return Log.e(getTag(tag), msg);
    }

    public int e(String tag, String msg, Throwable tr) {
        return Log.e(getTag(tag), msg, tr);
    }

    public int e(String msg, Throwable tr) {
        return Log.e(getTag(null), msg, tr);
    }

    public int i(String tag, String msg) {
        return Log.i(getTag(tag), msg);
    }

    public int i(String tag, String msg, Throwable tr) {
        return Log.i(getTag(tag), msg, tr);
    }

    public int v(String msg) {
        if (Log.isLoggable(category, Log.VERBOSE)) {
            return Log.v(getTag(null), msg);
        }
        return 0;
    }

    public int v(String tag, String msg) {
        if (Log.isLoggable(category, Log.VERBOSE)) {
            return Log.v(getTag(tag), msg);
        }
        return 0;
    }

    public int v(String tag, String msg, Throwable tr) {
        if (Log.isLoggable(category, Log.VERBOSE)) {
            return Log.v(getTag(tag), msg, tr);
        }
        return 0;
    }

    public int v(String msg, Throwable tr) {
        if (Log.isLoggable(category, Log.VERBOSE)) {
            return Log.v(getTag(null), msg, tr);
        }
        return 0;
    }

    public int w(String msg) {
        return Log.w(getTag(null), msg);
    }

    public int w(String tag, String msg) {
        return Log.w(getTag(tag), msg);
    }

    public int w(String tag, String msg, Throwable tr) {
        return Log.w(getTag(tag), msg, tr);
    }

    public int w(String msg, Throwable tr) {
        return Log.w(getTag(null), msg, tr);
    }

    public int wtf(String msg) {
        return Log.wtf(getTag(null), msg);
    }

    public int wtf(String tag, String msg) {
        return Log.wtf(getTag(tag), msg);
    }

    public int wtf(String tag, String msg, Throwable tr) {
        return Log.wtf(getTag(tag), msg, tr);
    }

    public int wtf(String msg, Throwable tr) {
        return Log.wtf(getTag(null), msg, tr);
    }
}
