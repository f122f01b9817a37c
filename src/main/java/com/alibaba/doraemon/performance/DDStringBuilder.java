/*
 * Wraps a StringBuilder whose append returns this wrapper, so calls chain, and toString gives the
 * accumulated text.
 */
package com.alibaba.doraemon.performance;

/**
 * A string builder for log lines.
 */
public class DDStringBuilder {

    private final StringBuilder mBuilder = new StringBuilder();

    public DDStringBuilder append(Object value) {
        mBuilder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return mBuilder.toString();
    }
}
