/*
 * Creates, binds and caches trace ids. obtain resolves an explicit id, the current thread's id or
 * a newly generated one to a TraceIdReference. The thread-local holder links a thread to its id
 * and the static map links each id to one reference, so callers using the same id share the same
 * counts.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TraceIdManager {
    /**
     * Set through setCurrentTraceId, including when obtain generates a new id.
     */
    public static final ThreadLocal<String> TRACE_ID_HOLDER = new ThreadLocal<String>();

    /**
     * A plain HashMap; obtain's class lock guards every access shown here.
     */
    protected static Map<String, TraceIdReference> traceIdCache = new HashMap<String, TraceIdReference>();

    private static AtomicInteger counter = new AtomicInteger();

    /**
     * 生成traceid：前缀 + 36进制的毫秒时间 + 36进制的计数器
     * 
     * 结论：36进制可以尽可能短的描述数据
     * 
     * 同一个毫秒内的操作一般不会很多，如果超过 46656，我复位counter。
     */
    private static String generateTraceId(String prefix) {
        // 重置
        counter.compareAndSet(46656, 0);
        // Example: with the counter at 35, the next value is 36, written as "10" in base 36 after
        // the base-36 milliseconds. This method is called only from the synchronized obtain, so
        // values run from 1 to 46656 and then restart at 1.
        return prefix + Long.toString(System.currentTimeMillis(), 36) + Long.toString(counter.incrementAndGet(), 36);
    }

    public static void setCurrentTraceId(String traceId) {
        TRACE_ID_HOLDER.set(traceId);
    }

    /**
     * 
     * 返回当前线程的traceid
     */
    public static String getCurrentTraceId() {
        return TRACE_ID_HOLDER.get();
    }

    /**
     * 
     * 获取traceId对应的引用；traceId为空时使用当前线程的traceid，当前线程没有时用prefix生成新的
     */
    public static synchronized TraceIdReference obtain(String traceId, String prefix) {
        TraceIdReference traceIdReference = null;
        if (TextUtils.isEmpty(traceId)) {
            traceId = TRACE_ID_HOLDER.get();
            if (TextUtils.isEmpty(traceId)) {
                traceId = generateTraceId(prefix);
                // 创建自己的id
                setCurrentTraceId(traceId);

                traceIdReference = new TraceIdReference(traceId);

                traceIdCache.put(traceId, traceIdReference);
            } else {
                traceIdReference = traceIdCache.get(traceId);
                if (traceIdReference == null) {
                    DoraemonLog.e("TraceId", "an thread has traceid,but cache loss it");
                    traceIdReference = new TraceIdReference(traceId);
                    traceIdCache.put(traceId, traceIdReference);
                }
            }
        } else {
            traceIdReference = traceIdCache.get(traceId);
            if (traceIdReference == null) {
                traceIdReference = new TraceIdReference(traceId);
                traceIdCache.put(traceId, traceIdReference);
            }
        }

        return traceIdReference;
    }
}
