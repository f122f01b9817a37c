/*
 * Propagates the current trace id from the thread that hands off work to the thread that runs it,
 * for thread-pool tasks, Handler messages and wrapped Runnable or Callable objects. At hand-off
 * the sender's id is stored in traceIds or in the wrapper, and a transfer reference is added on
 * its TraceIdReference. Just before execution the id is made current on the running thread and
 * that transfer reference is dropped; afterwards the current id is cleared. The constructor starts
 * this monitor on the thread artifact, registers for message life-cycle callbacks and installs the
 * broadcast patch.
 */
package com.alibaba.wukong.im;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.threadpool.ThreadMonitorTask;
import com.alibaba.doraemon.utils.MessageUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ThreadTraceListener extends ThreadMonitorTask implements
        MessageUtils.MessageLifeCycleListener {

    public static Message obtainMessage(Runnable r) {
        return MessageUtils.obtainMessage(r);
    }

    public static Callable<?> wrapCallable(Callable<?> callable) {
        return new TracedCallable(callable);
    }

    public static Runnable wrapRunnable(Runnable r) {
        return new TracedRunnable(r);
    }

    /**
     * Keyed by thread-pool task key or by Message; an entry lives from hand-off until execution,
     * cancellation or recycling.
     */
    private Map<Object, String> traceIds = Collections.synchronizedMap(new HashMap<Object, String>());

    /**
     * 记录线程关联信息的静态类。
     */
    public static class TracedCallable implements Callable<Object> {

        private String traceId;
        private Callable<?> callable;

        public TracedCallable(Callable<?> callable) {
            this.callable = callable;
            // Read in the constructor, which runs on the creating thread, so the wrapper captures
            // the creator's id.
            String currTraceId = TraceIdManager.getCurrentTraceId();
            // called in original thread.
            if (!TextUtils.isEmpty(currTraceId)) {
                this.traceId = currTraceId;
                TraceIdManager.obtain(traceId, "r").incTransferRef();
            }
        }

        @Override
        public Object call() throws Exception {
            Object value = null;
            if (callable != null) {
                // traceId is null when nothing was current at construction; the obtained
                // reference's own id is then made current for the call.
                TraceIdReference span = TraceIdManager.obtain(traceId, "r");
                // called in thread.
                if (!TextUtils.isEmpty(traceId)) {
                    // Only a captured id had a transfer reference added, so only then is one
                    // dropped.
                    span.decTransferRef();
                }
                TraceIdManager.setCurrentTraceId(span.getTraceId());
                // The finally block clears the id even if the call throws, so a pooled thread does
                // not carry it into its next task.
                try {
                    value = callable.call();
                } finally {
                    // 清空当前的traceIdReference;
                    TraceIdManager.setCurrentTraceId(null);
                }
            }
            return value;
        }

    }

    /**
     * 记录线程关联信息的静态类。
     */
    public static class TracedRunnable implements Runnable {

        private String traceId;
        private Runnable runnable;

        public TracedRunnable(Runnable runnable) {
            this.runnable = runnable;
            String currTraceId = TraceIdManager.getCurrentTraceId();
            // called in original thread.
            if (!TextUtils.isEmpty(currTraceId)) {
                this.traceId = currTraceId;
                TraceIdManager.obtain(traceId, "r").incTransferRef();
            }
        }

        @Override
        public void run() {
            if (runnable != null) {
                // Same steps as TracedCallable.call, for a Runnable.
                TraceIdReference span = TraceIdManager.obtain(traceId, "r");
                // called in thread.
                if (!TextUtils.isEmpty(traceId)) {
                    span.decTransferRef();
                }
                TraceIdManager.setCurrentTraceId(span.getTraceId());

                try {
                    runnable.run();
                } finally {
                    // 清空当前的traceIdReference;
                    TraceIdManager.setCurrentTraceId(null);
                }
            }
        }
    }

    public ThreadTraceListener() {
        ((com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD")).start(this, null);
        MessageUtils.regMessageExeListener(this);

        BroadcastPatcher.install(Doraemon.getContext());
    }


    @Override
    public void onAfterThreadExecute(Object key, String group) {
        String traceId = TraceIdManager.getCurrentTraceId();
        // A plain cache lookup rather than obtain, so nothing is created when the reference is
        // already gone; decRef balances the incRef from onBeforeThreadExecute.
        TraceIdReference span = TraceIdManager.traceIdCache.get(traceId);
        if (span != null) {
            span.decRef();
        }
        traceIds.remove(key);
        TraceIdManager.setCurrentTraceId(null);
    }

    @Override
    public void onBeforeThreadExecute(Object key, String group) {
        // Example: onThreadStart stored the id and raised its transfer count from 0 to 1; here
        // incRef and decTransferRef move it to transfer 0, ref 1, and onAfterThreadExecute brings
        // ref back to 0.
        String traceId = traceIds.get(key);
        if (!TextUtils.isEmpty(traceId)) {
            TraceIdReference span = TraceIdManager.obtain(traceId, "b");
            TraceIdManager.setCurrentTraceId(traceId);
            span.incRef();
            span.decTransferRef();
        }
        traceIds.remove(key);
    }

    @Override
    public void onMessageAfterExe(Message msg) {
        traceIds.remove(msg);
        TraceIdManager.setCurrentTraceId(null);
    }

    @Override
    public void onMessageBeforeExe(Message msg) {
        // Unlike tasks, messages take no active reference: only the transfer reference from
        // onMessageSend is dropped.
        String traceId = traceIds.get(msg);
        if (!TextUtils.isEmpty(traceId)) {
            TraceIdReference span = TraceIdManager.obtain(traceId, "e");
            TraceIdManager.setCurrentTraceId(traceId);
            span.decTransferRef();
        }
        traceIds.remove(msg);
    }

    @Override
    public void onMessageRecycled(Message msg) {
        traceIds.remove(msg);
    }

    @Override
    public void onMessageSend(Message msg) {
        String traceId = TraceIdManager.getCurrentTraceId();
        if (!TextUtils.isEmpty(traceId)) {
            traceIds.put(msg, traceId);
            TraceIdManager.obtain(traceId, "m").incTransferRef();
        }
    }

    @Override
    public void onThreadCanceled(Object key, String group) {
        // remove returns the stored id, so a cancelled task still releases the transfer reference
        // taken in onThreadStart.
        String traceId = traceIds.remove(key);
        if (!TextUtils.isEmpty(traceId)) {
            TraceIdManager.obtain(traceId, "t").decTransferRef();
        }
    }

    @Override
    public void onThreadStart(Object key, String group) {
        String traceId = TraceIdManager.getCurrentTraceId();
        if (!TextUtils.isEmpty(traceId)) {
            traceIds.put(key, traceId);
            TraceIdReference span = TraceIdManager.obtain(traceId, "t");
            span.incTransferRef();
        }
    }

}
