package com.alibaba.doraemon.lifecycle;

/**
 * The "LIFECYCLE" artifact: activity lifecycle callbacks and foreground/background changes of
 * the application.
 */
public interface LifecycleMonitor {

    void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksCompat callbacks);

    void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacksCompat callbacks);

    void registerAppStateListener(APPStateListener listener);
}
