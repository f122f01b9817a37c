package com.alibaba.doraemon.threadpool;

import android.os.Handler;

import com.alibaba.doraemon.Priority;

import java.util.concurrent.Callable;

/**
 * The "THREAD" artifact: one task on the shared pool. Each artifact starts once; group settings
 * apply before the start.
 */
public interface Thread {

    void start(Runnable command);

    void start(ProgressCallable<?> callable);

    void start(String name, Runnable command);

    void start(String name, Callable<?> callable, Handler.Callback callback);

    void start(Callable<?> callable, Handler.Callback callback);

    void cancel(boolean interruptIfRunning);

    void setPriority(Priority priority);

    Priority getPriority();

    String getGroupName();

    void addThread2Group(String group);

    void removeThreadFromGroup(String group);

    void pauseGroupThread();

    void resumeGroupThread();

    void cancelGroupThread(boolean mayInterruptIfRunning);

    String dumpThreadStatus();

    void setGroupConcurrents(int concurrents);

    boolean isCancelled();
}
