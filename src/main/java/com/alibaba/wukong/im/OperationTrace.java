/*
 * Null-tolerant wrapper around a Trace. Each method forwards to the Trace when one is present and
 * otherwise does nothing. wrapRunnable returns the runnable unchanged when there is no Trace, and
 * logPair forwards to the two-argument info.
 */
package com.alibaba.wukong.im;

import com.alibaba.doraemon.trace.Trace;

public class OperationTrace {
    private Trace trace;

    public OperationTrace(Trace trace) {
        this.trace = trace;
    }

    public void endTrace() {
        if(trace != null) {
            trace.endTrace();
        }
    }

    public void error(String msg) {
        if(trace != null) {
            trace.error(msg);
        }
    }

    public void info(String msg) {
        if(trace != null) {
            trace.info(msg);
        }
    }

    public Runnable wrapRunnable(Runnable runnable) {
        if(trace != null) {
            return trace.wrapRunnable(runnable);
        } else {
            return runnable;
        }
    }

    public void logPair(String key, String value) {
        if(trace != null) {
            trace.info(key, value);
        }
    }
}
