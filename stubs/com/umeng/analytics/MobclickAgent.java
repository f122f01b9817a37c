/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent): it needs Umeng's cloud. Events are only
 * logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
