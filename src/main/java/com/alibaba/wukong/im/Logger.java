/*
 * Formats a warning with String.format and logs it under the tag class's simple name.
 */
package com.alibaba.wukong.im;

/**
 * Formatted logging through the AndroidLogger.
 */
public class Logger {

    public static void warn(Class<?> tag, String format, Object... args) {
        AndroidLogger.INSTANCE.warn(tag.getSimpleName(), String.format(format, args));
    }
}
