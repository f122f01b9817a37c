/*
 * Stores the notification config as a fastjson string under one key in Preferences.
 * getStatusConfig returns null when nothing is stored or parsing fails; setStatusConfig writes
 * synchronously with commit, and a null config stores null.
 */
package com.calrizo.taltatra.netease.im.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The member's IM options kept between runs: the status-bar notification config.
 */
public class UserPreferences {
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = Preferences.getPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse error is swallowed and reads as no saved config.
            return JSON.parseObject(json, StatusBarNotificationConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Preferences.getPreferences().edit()
                .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, config == null ? null : JSON.toJSONString(config))
                .commit();
    }
}
