/*
 * A log sink: isLoggable tests an integer level; verbose, warn, error and wtf each take a name and
 * a message.
 */
package com.alibaba.wukong.im;

/**
 * A log sink by level.
 */
public interface Logger2 {

    boolean isLoggable(int level);

    void verbose(String name, String message);

    void warn(String name, String message);

    void error(String name, String message);

    void wtf(String name, String message);
}
