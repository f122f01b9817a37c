/*
 * Stand-in for Alibaba MAN's analytics (see MANServiceProvider): set-up calls are kept, events logged.
 */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MANAnalytics {
    private final MANTracker tracker = new MANTracker();

    public void init(Application application, Context context) {
    }

    public void turnOffCrashReporter() {
    }

    public void setChannel(String channel) {
    }

    public void setAppVersion(String version) {
    }

    public void userRegister(String userId) {
        Log.d("MAN", "register " + userId);
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }

    public static class MANTracker {
        /**
         * Only logs the hit under tag MAN, where the real tracker would send it.
         */
        public void send(Map<String, String> hit) {
            Log.d("MAN", "hit " + hit);
        }
    }
}
