/*
 * Gives every activity lifecycle callback an empty default body, so a subclass registered with the
 * LifecycleMonitor overrides only the events it needs and the rest do nothing.
 */
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks registered through the LifecycleMonitor; a subclass overrides
 * what it needs.
 */
public abstract class ActivityLifecycleCallbacksCompat {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * LifecycleMonitorImpl overrides this, together with onActivityStopped, to count started
     * activities.
     */
    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
