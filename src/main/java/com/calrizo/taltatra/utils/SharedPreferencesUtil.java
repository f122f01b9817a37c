package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrizo.taltatra.TaltatraApplication;

/**
 * Static wrapper over two preference files. The last boolean argument of every method picks the
 * file: true uses one file per signed-in user, false uses a file shared by all users.
 */
public class SharedPreferencesUtil {
    /**
     * Must be set through setContext before any other method runs, since every method dereferences
     * it.
     */
    private static Context context;

    public SharedPreferencesUtil() {
    }

    public static void setContext(Context paramContext) {
        context = paramContext;
    }

    /**
     * Reads and writes for the same key must pass the same flag, or they reach different files.
     */
    public static boolean getBoolean(String paramString, boolean paramBoolean1, boolean paramBoolean2) {
        SharedPreferences localSharedPreferences;
        if (paramBoolean2) {
            // The file name ends with the current user's sid, so sid "42" gives
            // "user_SharedPreferences42". Values stored with true are not seen after switching
            // user. This path needs a current user info object.
            localSharedPreferences = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            localSharedPreferences = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        // Returns the default when the key is absent. A key stored under another type throws
        // ClassCastException.
        return localSharedPreferences.getBoolean(paramString, paramBoolean1);
    }

    public static int getInt(String paramString, int paramInt, boolean paramBoolean) {
        SharedPreferences localSharedPreferences;
        if (paramBoolean) {
            localSharedPreferences = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            localSharedPreferences = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return localSharedPreferences.getInt(paramString, paramInt);
    }

    public static long getLong(String paramString, long paramLong, boolean paramBoolean) {
        SharedPreferences localSharedPreferences;
        if (paramBoolean) {
            localSharedPreferences = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            localSharedPreferences = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return localSharedPreferences.getLong(paramString, paramLong);
    }

    public static String getString(String paramString1, String paramString2, boolean paramBoolean) {
        SharedPreferences localSharedPreferences;
        if (paramBoolean) {
            localSharedPreferences = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE);
        }else{
            localSharedPreferences = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE);
        }
        return localSharedPreferences.getString(paramString1, paramString2);
    }

    public static void putBoolean(String paramString, boolean paramBoolean1, boolean paramBoolean2) {
        SharedPreferences.Editor localEditor;
        if (paramBoolean2) {
            localEditor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            localEditor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        localEditor.putBoolean(paramString, paramBoolean1);
        // apply updates memory at once and writes to disk in the background. A following get sees
        // the value, but no write error is reported.
        localEditor.apply();
    }

    public static void putInt(String paramString, int paramInt, boolean paramBoolean) {
        SharedPreferences.Editor localEditor;
        if (paramBoolean) {
            localEditor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            localEditor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        localEditor.putInt(paramString, paramInt);
        localEditor.apply();
    }

    public static void putLong(String paramString, long paramLong, boolean paramBoolean) {
        SharedPreferences.Editor localEditor;
        if (paramBoolean) {
            localEditor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            localEditor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        localEditor.putLong(paramString, paramLong);
        localEditor.apply();
    }

    public static void putString(String paramString1, String paramString2, boolean paramBoolean) {
        SharedPreferences.Editor localEditor;
        if (paramBoolean) {
            localEditor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            localEditor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        localEditor.putString(paramString1, paramString2);
        localEditor.apply();
    }

    /**
     * Removing a key that is not in the file does nothing.
     */
    public static void removePreference(String paramString, boolean paramBoolean) {
        SharedPreferences.Editor localEditor;
        if (paramBoolean) {
            localEditor = context.getSharedPreferences("user_SharedPreferences" + TaltatraApplication.getInstance().getUserInfo().getSid(), context.MODE_PRIVATE).edit();
        }else{
            localEditor = context.getSharedPreferences("hl_SharedPreferences", context.MODE_PRIVATE).edit();
        }
        localEditor.remove(paramString);
        localEditor.apply();
    }
}
