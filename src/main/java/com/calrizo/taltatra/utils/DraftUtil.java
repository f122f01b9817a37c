package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;

/**
 * Unsent drafts (text, picture paths), kept per kind ("draft_message", "draft_comment", ...)
 * under a key built from the member and the item.
 */
public class DraftUtil {

    private static SharedPreferences prefs(String kind) {
        return TaltatraApplication.appContext.getSharedPreferences(kind, Context.MODE_PRIVATE);
    }

    /** A key joining the given parts. */
    public static String buildKey(String... parts) {
        return TextUtils.join("_", parts);
    }

    public static void putDraft(String kind, String key, String value) {
        prefs(kind).edit().putString(key, value).apply();
    }

    /** The draft, or null. */
    public static String getDraft(String kind, String key) {
        return prefs(kind).getString(key, null);
    }

    public static void removeDraft(String kind, String key) {
        prefs(kind).edit().remove(key).apply();
    }

    public static void clearDraft(String kind) {
        prefs(kind).edit().clear().apply();
    }
}
