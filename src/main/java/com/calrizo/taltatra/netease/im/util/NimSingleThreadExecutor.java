/*
 * Lazily created singleton wrapping one background thread, so tasks passed to execute run one at a
 * time in submission order and never on the caller's thread. The first getInstance also builds a
 * main-looper Handler from NimCache.getContext(), so that context must be set before the first
 * call.
 */
package com.calrizo.taltatra.netease.im.util;

import android.os.Handler;

import com.calrizo.taltatra.netease.im.NimCache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 单线程池
 */

public class NimSingleThreadExecutor {
    private static NimSingleThreadExecutor instance;

    private NimSingleThreadExecutor() {
    }

    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * 获取主线程的handler
     */
    private Handler mainHandler = new Handler(NimCache.getContext().getMainLooper());

    /**
     * 获取单例对象
     */
    public static synchronized NimSingleThreadExecutor getInstance() {
        // Synchronized, so concurrent first calls still create only one instance and one worker
        // thread.
        if (null == instance) {
            instance = new NimSingleThreadExecutor();
        }
        return instance;
    }


    /**
     * 在子线程中执行任务
     */
    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

}
