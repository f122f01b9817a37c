/*
 * Static holder for the NIM session's context, current account and status-bar notification config.
 * Each getter returns null until its setter runs.
 */
package com.calrizo.taltatra.netease.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NimCache {
    private static Context context;

    // 通知栏
    private static StatusBarNotificationConfig notificationConfig;

    public static String getCurrentAccount() {
        return currentAccount;
    }

    public static Context getContext() {
        return context;
    }

    private static String currentAccount;

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setCurrentAccount(String account) {
        currentAccount = account;
    }

    public static void setContext(Context context) {
        // Only the application context is kept, so the static field never holds an Activity. A
        // null argument throws NullPointerException.
        NimCache.context = context.getApplicationContext();
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        NimCache.notificationConfig = config;
    }
}
