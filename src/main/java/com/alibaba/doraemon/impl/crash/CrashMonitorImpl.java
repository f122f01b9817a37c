package com.alibaba.doraemon.impl.crash;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.crash.CrashHandler;
import com.alibaba.doraemon.crash.CrashMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetcher and implementation of the "CRASHMONITOR" artifact: the default uncaught-exception
 * handler tells every registered handler, then hands on to the handler it replaced.
 */
public class CrashMonitorImpl implements CrashMonitor, ArtifactFetcher, Thread.UncaughtExceptionHandler {

    private final List<CrashHandler> mHandlers = new CopyOnWriteArrayList<CrashHandler>();
    private Thread.UncaughtExceptionHandler mPrevious;

    @Override
    public void init(Context context) {
        mPrevious = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public Object getArtifact() {
        return this;
    }

    @Override
    public void registerCrashHandler(CrashHandler handler) {
        mHandlers.add(handler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        for (CrashHandler handler : mHandlers) {
            try {
                handler.onCaughtCrash(thread, ex);
            } catch (Throwable ignored) {
                // a failing handler must not hide the crash
            }
        }
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, ex);
        }
    }
}
