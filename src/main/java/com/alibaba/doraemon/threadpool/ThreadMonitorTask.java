package com.alibaba.doraemon.threadpool;

import java.util.concurrent.Callable;

/**
 * Started like a task, but kept by the pool as a monitor that hears of every task until cancelled.
 * key is the Runnable or Callable that was started.
 */
public abstract class ThreadMonitorTask implements Callable<Object> {

    private volatile boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void cancel() {
        cancel = true;
    }

    @Override
    public Object call() throws Exception {
        return null;
    }

    public abstract void onThreadStart(Object key, String group);

    public abstract void onBeforeThreadExecute(Object key, String group);

    public abstract void onAfterThreadExecute(Object key, String group);

    public abstract void onThreadCanceled(Object key, String group);
}
