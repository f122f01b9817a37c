/*
 * Stores and reads the IM login account and token as strings in a private preference file named
 * "nim_user", reached through the application singleton. Each read or write fetches the preference
 * object again, so this class holds no state of its own.
 */
package com.calrizo.taltatra.netease.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrizo.taltatra.TaltatraApplication;

/**
 * Preference保存类（用户选项和持久化数据）
 */
public class Preferences {

    static SharedPreferences getPreferences() {
        return TaltatraApplication.getInstance().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
    }

    /**
     * **************************** 保存/读取数据 ***********************************
     */

    private static String readString(String key) {
        // Returns null when the key was never saved.
        return getPreferences().getString(key, null);
    }

    public static String getAccount() {
        return readString("account");
    }

    public static String getToken() {
        return readString("token");
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setAccount(String value) {
        saveString("account", value);
    }

    public static void setToken(String value) {
        saveString("token", value);
    }
}
