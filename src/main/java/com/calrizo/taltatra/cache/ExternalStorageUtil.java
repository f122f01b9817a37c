package com.calrizo.taltatra.cache;

import android.content.Context;

/**
 * The member's cached data on this device.
 */
public class ExternalStorageUtil {

    /** Drops the member's cached profile (kept under the member's email), so it is loaded again. */
    public static void clearCache(Context context, String email) {
        CacheManager.getInstance().with(context).removeObject(email, "10001");
    }
}
