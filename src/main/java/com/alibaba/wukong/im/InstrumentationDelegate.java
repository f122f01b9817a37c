/*
 * Wraps another Instrumentation and forwards the seven activity lifecycle calls it overrides to
 * it, falling back to the platform behaviour when no delegate was given.
 */
package com.alibaba.wukong.im;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

/**
 * Only the overridden methods are forwarded; every other Instrumentation method runs on this
 * object's own base state, not on the delegate.
 */
public class InstrumentationDelegate extends Instrumentation {
    /**
     * May be null; each override then calls the base Instrumentation implementation instead.
     */
    private Instrumentation delegate;

    public InstrumentationDelegate(Instrumentation delegate) {
        this.delegate = delegate;
    }

    /**
     * The icicle bundle is passed through unchanged; it holds the saved state of a previous
     * instance, or is null on a fresh start.
     */
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        if (delegate != null) {
            delegate.callActivityOnCreate(activity, icicle);
        } else {
            super.callActivityOnCreate(activity, icicle);
        }
    }

    public void callActivityOnDestroy(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnDestroy(activity);
        } else {
            super.callActivityOnDestroy(activity);
        }
    }

    public void callActivityOnPause(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnPause(activity);
        } else {
            super.callActivityOnPause(activity);
        }
    }

    public void callActivityOnResume(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnResume(activity);
        } else {
            super.callActivityOnResume(activity);
        }
    }

    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        if (delegate != null) {
            delegate.callActivityOnSaveInstanceState(activity, outState);
        } else {
            super.callActivityOnSaveInstanceState(activity, outState);
        }
    }

    public void callActivityOnStart(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnStart(activity);
        } else {
            super.callActivityOnStart(activity);
        }
    }

    public void callActivityOnStop(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnStop(activity);
        } else {
            super.callActivityOnStop(activity);
        }
    }

}
