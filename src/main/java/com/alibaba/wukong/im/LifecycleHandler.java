/*
 * Provides a Handler whose messages reach a caller's Handler.Callback only while the bound
 * activity is not stopped. Messages arriving after onStop are copied and held per what code. They
 * are replayed on onResume and discarded on onDestroy, which also leaves the lifecycle monitor
 * joined in the constructor. The activity callbacks and handleMessage all lock on this object, so
 * delivery, queuing, replay and teardown never overlap, and each step is reported through
 * EventButlerImpl.dispatchEvent.
 */
package com.alibaba.wukong.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Trace;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 使用 Lifecycle Callback 和 Proxy handlerCallback，来实现 LifecycleHandler
 */

public class LifecycleHandler extends ActivityLifecycleCallbacksCompat {
    private Activity activity;

    private Handler mHandler;

    private Handler.Callback callback;

    private boolean stopped = false;

    /**
     * Keyed by msg.what, so while stopped only the latest message of each what survives: sending
     * what 1, what 1 and what 2 leaves two entries, the second what 1 replacing the first.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Message> pendingMessages = new HashMap<Integer, Message>();

    public LifecycleHandler(Activity activity, Handler.Callback callback, Looper looper) {
        this.activity = activity;
        this.callback = callback;

        // With no looper, the no-argument Handler constructor binds to the calling thread's
        // looper, so that thread must have one.
        mHandler = looper == null ? new DeferringHandler() : new DeferringHandler(looper);

        LifecycleMonitor monitor = (LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE");
        monitor.registerActivityLifecycleCallbacks(this);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            if (activity != this.activity) {
                return;
            }

            callback = null;
            this.activity = null;

            // Each discarded message is reported with status 4 before the map is emptied; callback
            // and activity are nulled first so later deliveries return early.
            if (pendingMessages.size() != 0) {
                for (Iterator<Message> it = pendingMessages.values().iterator(); it.hasNext();) {
                    Message msg = it.next();
                    EventButlerImpl.dispatchEvent(msg, 4);
                    it.remove();
                }
            }
            pendingMessages.clear();

            LifecycleMonitor monitor = (LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE");
            monitor.unregisterActivityLifecycleCallbacks(this);
        }
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            if (activity != this.activity) {
                return;
            }
            stopped = false;
            if (pendingMessages.size() == 0) {
                return;
            }

            // Replay order follows HashMap iteration, not send order, and each message runs
            // directly on the thread delivering onResume rather than through the handler's looper.
            for (Iterator<Message> it = pendingMessages.values().iterator(); it.hasNext();) {
                Message msg = it.next();
                EventButlerImpl.dispatchEvent(msg, 2);
                try {
                    // The trace section is named after the handler class plus the what code, such
                    // as the DeferringHandler class name followed by /7, or after the Runnable's
                    // class when the message carries one.
                    String traceName = mHandler.getClass().getName() + "/" + msg.what;
                    if (msg.getCallback() != null) {
                        traceName = msg.getCallback().getClass().getName();
                    }
                    Trace.beginSection(traceName);
                    callback.handleMessage(msg);
                } finally {
                    Trace.endSection();
                }
                EventButlerImpl.dispatchEvent(msg, 3);
                it.remove();
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            if (activity != this.activity) {
                return;
            }
            stopped = true;
        }
    }

    class DeferringHandler extends Handler {
        public DeferringHandler() {
            super();
        }

        public DeferringHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (LifecycleHandler.this) {
                // A null callback means the activity was destroyed, so the message is dropped
                // without any monitor event.
                if (callback == null)
                    return;

                if (stopped) {
                    // A copy is kept because the looper recycles the original message once
                    // handleMessage returns.
                    pendingMessages.put(msg.what, Message.obtain(msg));
                } else {
                    EventButlerImpl.dispatchEvent(msg, 2);

                    try {
                        Trace.beginSection(callback.getClass().getName());
                        callback.handleMessage(msg);
                    } finally {
                        Trace.endSection();
                    }

                    EventButlerImpl.dispatchEvent(msg, 3);
                }
            }
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // sendMessage, sendMessageDelayed and the post methods all arrive here, so monitors
            // see status 1 for each message queued that way.
            EventButlerImpl.dispatchEvent(msg, 1);
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
