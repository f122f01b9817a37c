/*
 * Static logging front end that forwards to the shared "doraemon" Logger, so a tag such as net is
 * logged as "doraemon:net". Each level method first compares sLogLevel with that level's
 * android.util.Log constant and returns 0 when the message is filtered out. The two-argument d
 * also needs Doraemon's running mode to be debug or gray. Logger itself adds an isLoggable check
 * for debug and verbose output, so those messages must pass both filters.
 */
package com.alibaba.doraemon;

import android.util.Log;

public class DoraemonLog {

    /**
     * 默认的Logger
     */
    private static Logger sLogger = Logger.getLogger("doraemon");
    /**
     * 日志级别
     */
    private static int    sLogLevel = Log.VERBOSE;

    private static final String WRITE_TO_FILE_LOG_V = "[V]";
    private static final String WRITE_TO_FILE_LOG_D = "[D]";
    private static final String WRITE_TO_FILE_LOG_I = "[I]";
    private static final String WRITE_TO_FILE_LOG_W = "[W]";
    private static final String WRITE_TO_FILE_LOG_E = "[E]";


    public static int d(String tag, String msg) {
        // In release mode this returns 0 before the level check.
        if (Doraemon.MODE_DEBUG != Doraemon.getRunningMode() && Doraemon.MODE_GRAY != Doraemon.getRunningMode()){
            // debug 模式或灰度模式 才输出
            return 0;
        }
        // The level is VERBOSE, so this check alone lets debug messages through.
        if (sLogLevel > Log.DEBUG) {
            return 0;
        }
        return sLogger.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        // This overload checks only the level, not the running mode.
        if (sLogLevel > Log.DEBUG) {
            return 0;
        }
        return sLogger.d(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        if (sLogLevel > Log.ERROR) {
            return 0;
        }
        return sLogger.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (sLogLevel > Log.ERROR) {
            return 0;
        }
        return sLogger.e(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        if (sLogLevel > Log.INFO) {
            return 0;
        }
        return sLogger.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (sLogLevel > Log.INFO) {
            return 0;
        }
        return sLogger.i(tag, msg, tr);
    }

    public static int v(String tag, String msg) {
        // Passes only while the level stays at VERBOSE, the lowest level.
        if (sLogLevel > Log.VERBOSE) {
            return 0;
        }
        return sLogger.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (sLogLevel > Log.VERBOSE) {
            return 0;
        }
        return sLogger.v(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        if (sLogLevel > Log.WARN) {
            return 0;
        }
        return sLogger.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (sLogLevel > Log.WARN) {
            return 0;
        }
        return sLogger.w(tag, msg, tr);
    }

    public static int wtf(String tag, String msg) {
        // The wtf overloads skip the level check and always forward.
        return sLogger.wtf(tag, msg);
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        return sLogger.wtf(tag, msg, tr);
    }

    public static int wtf(String tag, Throwable tr) {
        return sLogger.wtf(tag, tr);
    }
}
