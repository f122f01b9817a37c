package com.alibaba.wukong.im;

/**
 * Formatted logging through the AndroidLogger.
 */
public class Logger {

    public static void warn(String tag, String format, Object... args) {
        AndroidLogger.INSTANCE.warn(tag, String.format(format, args));
    }
}
