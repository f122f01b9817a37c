/*
 * Process-wide registry that maps integer request ids to Callback objects. nextRequestId hands out
 * ids from a shared counter starting at 1, addCallback registers a callback under one or more ids,
 * getCallback looks one up, and entries stay until removeCallbacks drops them.
 */
package com.calrizo.taltatra.http;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求服务的调用的集合
 */

public final class TaskManager {
    /**
     * 请求服务集合
     */
    private SparseArray<Callback> callbacks;

    private static TaskManager instance;
    /**
     * Created on the first nextRequestId call; the ids returned are 1, then 2, 3 and so on.
     */
    private static AtomicInteger requestIdCounter;

    private TaskManager() {
        callbacks = new SparseArray<>();
    }

    /**
     * Synchronized on the class so two simultaneous first calls cannot create two instances.
     */
    public synchronized static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /**
     * 生成唯一请求的任务
     *
     * @return 任务ID
     */
    public synchronized static int nextRequestId() {
        if (requestIdCounter == null) {
            requestIdCounter = new AtomicInteger();
        }
        return requestIdCounter.incrementAndGet();
    }

    /**
     * 添加自定义回调接口的Service
     *
     * @param requestIds 调用服务ID
     */
    public void addCallback(Callback callback, int... requestIds) {
        for (int requestId : requestIds) {
            // An id that already has a callback keeps it: addCallback(a, 1, 2) then addCallback(b,
            // 2, 3) leaves 1→a, 2→a, 3→b.
            if (!hasCallback(requestId)) {
                callbacks.put(requestId, callback);
            }
        }
    }

    /**
     * service回调是否存在
     *
     * @param requestId
     * @return true/false
     */
    public boolean hasCallback(int requestId) {
        // SparseArray.get returns null for absent keys, so an id stored with a null callback also
        // counts as absent.
        return callbacks.get(requestId) != null;
    }

    /**
     * 获取指定service
     *
     * @param requestId
     * @return service
     */
    public Callback getCallback(int requestId) {
        return callbacks.get(requestId);
    }

    public void removeCallbacks(int... requestIds) {
        for (int requestId : requestIds) {
            // Removing an id that is not present does nothing.
            callbacks.remove(requestId);
        }
    }

}
