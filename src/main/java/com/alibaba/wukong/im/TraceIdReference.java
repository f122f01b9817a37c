/*
 * Counts the uses of one trace id: a total count, a per-thread count keyed by thread id, and a
 * separate transfer count. Every incRef, decRef, incTransferRef and decTransferRef call notifies
 * all listeners in the static list while holding this reference's lock. Listeners therefore see
 * the counts right after the change. Decrements stop at zero and log an error instead of going
 * negative.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TraceIdReference {

    /**
     * Total across all threads; decRef never takes it below zero.
     */
    private int refCount;
    private int transferRefCount;
    private String traceId;
    /**
     * Maps a thread id to that thread's count. An entry is removed when it reaches zero, so an
     * absent entry means zero.
     */
    private Map<Long, Integer> threadRefCounts = new HashMap<Long, Integer>();;

    public interface TraceIdListener {
        void onChanged(TraceIdReference traceIdReference);
    }

    /**
     * Shared by every reference; copy-on-write lets the notification loops iterate while listeners
     * are being added.
     */
    private static List<TraceIdListener> sListeners = new CopyOnWriteArrayList<TraceIdListener>();
    private String tag;

    protected TraceIdReference(String traceId) {
        refCount = 0;
        transferRefCount = 0;
        this.traceId = traceId;
    }

    public static synchronized void addListener(TraceIdListener listener){
        sListeners.add(listener);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * ref=ref-1
     * @return 当前线程减少后的ref
     */
    public synchronized int decRef() {
        // The total and this thread's count are checked separately. A decRef on a thread that
        // never called incRef still lowers a positive total, but it returns 0 and logs an error.
        if (refCount > 0) {
            refCount--;
        } else {
            Log.e("TraceIdReference", "ref is 0,can't dec");
        }

        int currentRef = 0;
        long threadId = Thread.currentThread().getId();
        Integer ref = threadRefCounts.get(threadId);
        if (ref != null) {
            // 更新 threadRef
            currentRef = ref.intValue() - 1;
            // Example: a thread count of 1 becomes 0 and its entry is removed, so the next incRef
            // on that thread starts again at 1.
            if (currentRef > 0) {
                threadRefCounts.put(threadId, currentRef);
            } else {
                threadRefCounts.remove(threadId);
            }
        } else {
            Log.e("TraceIdReference", "thread ref is 0,can't dec");
        }

        for (TraceIdListener listener : sListeners) {
            listener.onChanged(this);
        }

        return currentRef;
    }

    /**
     * transfer ref +1
     */
    public synchronized void incTransferRef() {
        // Not tied to any thread, unlike refCount.
        transferRefCount++;

        for (TraceIdListener listener: sListeners) {
            listener.onChanged(this);
        }
    }

    /**
     * transfer ref -1
     */
    public synchronized void decTransferRef() {
        if (transferRefCount > 0) {
            transferRefCount--;
        } else {
            Log.e("TraceIdReference", "TransferRefCount is 0,can't dec");
        }

        for (TraceIdListener listener : sListeners) {
            listener.onChanged(this);
        }
    }

    public synchronized int getTransferRefCount(){
        return transferRefCount;
    }

    public synchronized int getRefCount() {
        return refCount;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * ref=ref+1
     * @return 当前线程增加后的ref
     */
    public synchronized int incRef() {
        // Example: two incRef calls on one thread and one on another return 1, 2 and 1, while
        // getRefCount returns 3.
        refCount++;

        int currentRef = 1;
        long threadId = Thread.currentThread().getId();
        Integer ref = threadRefCounts.get(threadId);
        if (ref == null) {
            threadRefCounts.put(threadId, currentRef);
        } else {
            // 更新 threadRef
            currentRef = ref.intValue() + 1;
            threadRefCounts.put(threadId, currentRef);
        }

        for (TraceIdListener listener : sListeners) {
            listener.onChanged(this);
        }

        return currentRef;
    }

    public String getTag() {
        return tag;
    }
}
