/*
 * Turns the application's activity lifecycle into registrable callbacks and foreground/background
 * events. init keeps the Application and then registers this object through the same wrapping path
 * as any other callbacks, so its own onActivityStarted and onActivityStopped overrides take part
 * like any registrant. Each callbacks object is wrapped once in a LifecycleCallbacksDelegate held
 * in mDelegates, which lets unregister hand the same wrapper back to the Application. init must
 * run before any registration, since registration uses mApplication.
 */
package com.alibaba.doraemon.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.wukong.im.LifecycleCallbacksDelegate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetcher and implementation of the "LIFECYCLE" artifact, over the Application's activity
 * lifecycle callbacks; counts started activities for the app state.
 */
public class LifecycleMonitorImpl extends ActivityLifecycleCallbacksCompat implements LifecycleMonitor, ArtifactFetcher {

    private Application mApplication;
    /**
     * Keyed by the caller's callbacks object, so a repeat registration is ignored and unregister
     * finds the wrapper that was actually given to the Application.
     */
    private final Map<ActivityLifecycleCallbacksCompat, LifecycleCallbacksDelegate> mDelegates =
            new ConcurrentHashMap<ActivityLifecycleCallbacksCompat, LifecycleCallbacksDelegate>();
    private final List<APPStateListener> mStateListeners = new CopyOnWriteArrayList<APPStateListener>();
    /**
     * Activities started and not yet stopped; it is changed only in onActivityStarted and
     * onActivityStopped, with no synchronization.
     */
    private int mStarted;

    @Override
    public void init(Context context) {
        // A context whose application context is not an Application makes this cast throw
        // ClassCastException.
        mApplication = (Application) context.getApplicationContext();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public Object getArtifact() {
        return this;
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksCompat callbacks) {
        LifecycleCallbacksDelegate delegate = new LifecycleCallbacksDelegate(callbacks);
        // putIfAbsent returns null only for the first registration of this object; on a duplicate
        // the existing delegate stays and the new one is dropped without being registered.
        if (mDelegates.putIfAbsent(callbacks, delegate) == null) {
            mApplication.registerActivityLifecycleCallbacks(delegate);
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacksCompat callbacks) {
        // remove returns null for callbacks never registered or already removed, so a second
        // unregister does nothing.
        LifecycleCallbacksDelegate delegate = mDelegates.remove(callbacks);
        if (delegate != null) {
            mApplication.unregisterActivityLifecycleCallbacks(delegate);
        }
    }

    @Override
    public void registerAppStateListener(APPStateListener listener) {
        mStateListeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the move from 0 to 1, such as the first
        // activity of a launch, reports foreground.
        if (mStarted++ == 0) {
            for (APPStateListener listener : mStateListeners) {
                listener.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The mStarted > 0 guard keeps the count from going negative when a stop arrives with no
        // matching start, for example an activity started before init; only the stop that takes
        // the count from 1 to 0 reports background.
        if (mStarted > 0 && --mStarted == 0) {
            for (APPStateListener listener : mStateListeners) {
                listener.onEnterBackground();
            }
        }
    }
}
