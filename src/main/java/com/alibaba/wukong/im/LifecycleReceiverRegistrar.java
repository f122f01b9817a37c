/*
 * Registers a broadcast receiver, either globally or with LocalBroadcastManager, through a proxy
 * that defers delivery while the bound activity is stopped. Construction only stores the
 * arguments; start must then be called to register the proxy and join the lifecycle monitor.
 * Broadcasts arriving after onStop are held per action and replayed to the real receiver on
 * onResume. onDestroy unregisters the proxy, reports held broadcasts as discarded and leaves the
 * monitor, and arrivals, deliveries and discards are all passed to EventButlerImpl.dispatchEvent.
 */
package com.alibaba.wukong.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 生命周期的状态下注册 Broadcast Receiver
 */
public class LifecycleReceiverRegistrar extends ActivityLifecycleCallbacksCompat {
    private Activity activity;
    private BroadcastReceiver receiver;
    /**
     * True selects LocalBroadcastManager for both registration in start and unregistration on
     * destroy, so the two always match.
     */
    private boolean local;
    private boolean stopped = false;
    private BroadcastReceiver proxyReceiver;
    private IntentFilter filter;
    /**
     * Keyed by intent action, or default when the action is null, so while stopped only the latest
     * broadcast per action is kept: two ACTION_A broadcasts and one without an action leave two
     * entries.
     */
    private HashMap<String, PendingReceive> pendingReceives = new HashMap<String, PendingReceive>();

    public LifecycleReceiverRegistrar(Activity activity, BroadcastReceiver receiver, IntentFilter filter,
                                      boolean local) {
        this.activity = activity;
        this.receiver = receiver;
        this.local = local;
        this.proxyReceiver = new ProxyBroadcastReceiver();
        this.filter = filter;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            if (this.activity != activity) {
                return;
            }

            // The proxy, not the caller's receiver, is what start registered, so it is the one
            // unregistered here.
            if (local) {
                LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(proxyReceiver);
            } else {
                this.activity.unregisterReceiver(proxyReceiver);
            }

            this.receiver = null;
            this.activity = null;
            // Each held broadcast is reported with status 4 before it is removed.
            if (pendingReceives != null) {
                if (pendingReceives.size() > 0) {
                    for (Iterator<PendingReceive> it = pendingReceives.values().iterator(); it.hasNext();) {
                        PendingReceive pr = it.next();
                        if (pr != null) {
                            EventButlerImpl.dispatchEvent(pr.intent, 4);
                        }
                        it.remove();
                    }
                }
                pendingReceives.clear();
            }
            this.filter = null;

            LifecycleMonitor monitor = (LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE");
            monitor.unregisterActivityLifecycleCallbacks(this);
        }
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            if (this.activity != activity) {
                return;
            }

            stopped = false;

            if (pendingReceives == null || pendingReceives.size() <= 0) {
                return;
            }
            // Replay order follows HashMap iteration rather than arrival order, and each broadcast
            // is delivered with the context it originally arrived with.
            for (Iterator<PendingReceive> it = pendingReceives.values().iterator(); it.hasNext();) {
                PendingReceive pr = it.next();
                if (pr != null) {
                    EventButlerImpl.dispatchEvent(pr.intent, 2);
                    this.receiver.onReceive(pr.mContext, pr.intent);
                    EventButlerImpl.dispatchEvent(pr.intent, 3);
                }
                it.remove();
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        stopped = true;
    }

    /**
     * Must be called once after construction: both the proxy registration and the lifecycle
     * callback registration happen here, not in the constructor.
     */
    public void start() {
        if (local) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(proxyReceiver, filter);
        } else {
            activity.registerReceiver(proxyReceiver, filter);
        }

        LifecycleMonitor monitor = (LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE");
        monitor.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 封装广播接收者
     */
    class ProxyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The real receiver's class name is added as an extra before monitors see the intent,
            // so they can tell which receiver it was meant for; the receiver reading the intent
            // also sees this extra.
            intent.putExtra("com.alibaba.doraemon.RECEIVER", receiver.getClass().getName());

            // Status 1 is reported for every arrival, including broadcasts that are then held for
            // later.
            EventButlerImpl.dispatchEvent(intent, 1);

            synchronized (this) {
                if (receiver == null) {
                    return;
                }
                if (stopped) {
                    if (intent.getAction() != null) {
                        pendingReceives.put(intent.getAction(), new PendingReceive(context, intent));
                    } else {
                        pendingReceives.put("default", new PendingReceive(context, intent));
                    }
                } else {
                    EventButlerImpl.dispatchEvent(intent, 2);
                    receiver.onReceive(context, intent);
                    EventButlerImpl.dispatchEvent(intent, 3);
                }
            }
        }
    }

    /**
     * Activity 停止期间暂存的广播.
     */
    class PendingReceive {
        public Context mContext;
        public Intent intent;

        public PendingReceive(Context context, Intent intent) {
            this.mContext  = context;
            this.intent = intent;
        }
    }

}
