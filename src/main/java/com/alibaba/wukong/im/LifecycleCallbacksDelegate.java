/*
 * Adapts a compatibility lifecycle callback object to the platform
 * Application.ActivityLifecycleCallbacks interface by forwarding each of its seven callbacks
 * unchanged.
 */
package com.alibaba.wukong.im;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;

/**
 * The platform interface exists only from API level 14, so this class can only be registered on
 * such devices.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class LifecycleCallbacksDelegate implements Application.ActivityLifecycleCallbacks {

    /**
     * When null, every callback returns without doing anything, so an instance without a delegate
     * can be registered with no effect.
     */
    private ActivityLifecycleCallbacksCompat delegate;

    public LifecycleCallbacksDelegate(ActivityLifecycleCallbacksCompat delegate) {
        this.delegate = delegate;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (delegate != null) {
            delegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        if (delegate != null) {
            delegate.onActivityDestroyed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        if (delegate != null) {
            delegate.onActivityPaused(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        if (delegate != null) {
            delegate.onActivityResumed(activity);
        }
    }

    /**
     * outState is handed straight to the delegate, so anything it writes is saved with the
     * activity's state.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (delegate != null) {
            delegate.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void onActivityStarted(Activity activity) {
        if (delegate != null) {
            delegate.onActivityStarted(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
        if (delegate != null) {
            delegate.onActivityStopped(activity);
        }
    }

}
