package com.alibaba.doraemon.trace;

import android.os.Message;

import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The "TRACE" artifact: traces that follow work across threads, messages and broadcasts, kept in
 * trace files.
 */
public interface Trace {

    void bridge(String from, String to);

    void bridgeFrom(String from);

    void bridgeTo(String to);

    void endTrace();

    void error(String... info);

    void fill2OutputStream(OutputStream output, String key, int days, Date from, Date to);

    void info(String... info);

    Message obtainMessage(Runnable r);

    void startTrace(String title, String tag, String... titles);

    Callable<?> wrapCallable(Callable<?> callable);

    Runnable wrapRunnable(Runnable r);
}
