/*
 * Reads and writes single typed values (boolean, int, long, String) in Android SharedPreferences,
 * and removes keys, through static methods that share one Context. Every method picks its file the
 * same way: a per-user file whose name ends with the current user's sid, or one common file for
 * the whole app. setContext must run before any other call, because every method dereferences the
 * stored Context. Writes go through apply(), so the in-memory value is visible at once while the
 * disk write happens in the background.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrizo.taltatra.TaltatraApplication;

public class SharedPreferencesUtil {
    /**
     * Null until setContext is called; any get, put or remove before then throws
     * NullPointerException.
     */
    private static Context context;

    public SharedPreferencesUtil() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Returns defValue when the key is absent in the chosen file. With perUser true, the file name
     * is built from the sid of the user the application currently holds, so values written while
     * one user was logged in are not seen after another logs in.
     */
    public static boolean getBoolean(String key, boolean defValue, boolean perUser) {
        SharedPreferences prefs;
        if (perUser) {
            prefs = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            prefs = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defValue);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, such
     * as a String stored under the same key.
     */
    public static int getInt(String key, int defValue, boolean perUser) {
        SharedPreferences prefs;
        if (perUser) {
            prefs = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            prefs = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue, boolean perUser) {
        SharedPreferences prefs;
        if (perUser) {
            prefs = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            prefs = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defValue);
    }

    /**
     * May return null when defValue is null and the key is missing.
     */
    public static String getString(String key, String defValue, boolean perUser) {
        SharedPreferences prefs;
        if (perUser) {
            prefs = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            prefs = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return prefs.getString(key, defValue);
    }

    /**
     * apply() returns before the disk write finishes and reports no failure, so a caller cannot
     * learn from this method whether the value reached disk.
     */
    public static void putBoolean(String key, boolean value, boolean perUser) {
        SharedPreferences.Editor editor;
        if (perUser) {
            editor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            editor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value, boolean perUser) {
        SharedPreferences.Editor editor;
        if (perUser) {
            editor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            editor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value, boolean perUser) {
        SharedPreferences.Editor editor;
        if (perUser) {
            editor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            editor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value, boolean perUser) {
        SharedPreferences.Editor editor;
        if (perUser) {
            editor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            editor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removing an absent key leaves the file unchanged. The key is removed only from the file
     * chosen by perUser, so the same key in the other file survives.
     */
    public static void removePreference(String key, boolean perUser) {
        SharedPreferences.Editor editor;
        if (perUser) {
            editor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            editor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        editor.remove(key);
        editor.apply();
    }
}
