/*
 * Carries the current trace id through LocalBroadcastManager's asynchronous delivery by replacing
 * two of its private fields through reflection. install swaps the pending-broadcast list for a
 * PendingBroadcastList, which stamps each queued broadcast with the sender's trace id. It also
 * swaps the manager's handler for a PatchedHandler, which forwards each message to the original
 * handler on the same looper. After a message whose what is 1, the patched handler releases a
 * transfer reference on the trace id current at that moment and clears it. A failed field lookup
 * is only printed, and can leave the manager partly patched.
 */
package com.alibaba.wukong.im;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.ReflectUtils;

import java.util.ArrayList;

public class BroadcastPatcher {
    public static void install(Context application) {
        patchBroadcastManager(application);
    }

    private static void patchBroadcastManager(Context application) {
        try {
            // 修改广播
            ArrayList<Object> mPendingBroadcasts = (ArrayList<Object>) ReflectUtils
                    .getProperty(LocalBroadcastManager.getInstance(application), "mPendingBroadcasts");
            PendingBroadcastList broadcastList = new PendingBroadcastList();
            // Entries already queued are copied over, so replacing the list loses none of them.
            broadcastList.addAll(mPendingBroadcasts);
            ReflectUtils.setProperty(LocalBroadcastManager.getInstance(application), "mPendingBroadcasts",
                    broadcastList);

            // 劫持hander
            Handler mHandler = (Handler) ReflectUtils.getProperty(LocalBroadcastManager.getInstance(application),
                    "mHandler");
            PatchedHandler proxyHandler = new PatchedHandler(mHandler);
            ReflectUtils
                    .setProperty(LocalBroadcastManager.getInstance(application), "mHandler", proxyHandler);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    static class PatchedHandler extends Handler {
        private Handler target;

        public PatchedHandler(Handler target) {
            // Sharing the original handler's looper keeps delivery on the same thread as before.
            super(target.getLooper());
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                if (target != null) {
                    // Outside debug mode, an exception from the original handler is printed and
                    // swallowed; in debug mode it propagates.
                    if (Doraemon.MODE_DEBUG != Doraemon.getRunningMode()) {
                        try {
                            target.dispatchMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        target.dispatchMessage(msg);
                    }

                    if (msg.what == 1) {
                        String traceId = TraceIdManager.getCurrentTraceId();
                        // called in original thread.
                        if (!TextUtils.isEmpty(traceId)) {
                            TraceIdManager.obtain(traceId, "h").decTransferRef();
                            TraceIdManager.setCurrentTraceId(null);
                        }
                    }
                }
            }
        }
    }
}
