/*
 * Holds one process-wide pair of SQLite open helpers, built on the first getInstance call and
 * handed unchanged to every later caller, so any Context passed after that first call is ignored.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.Context;

public class SQLiteStore {
    private static SQLiteStore instance;
    private TaltatraSQLiteOpenHelper taltatraHelper;
    private AnonymousSQLiteOpenHelper anonymousHelper;

    private SQLiteStore(Context context) {
        taltatraHelper = new TaltatraSQLiteOpenHelper(context);
        anonymousHelper = new AnonymousSQLiteOpenHelper(context);
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two helper pairs.
     */
    public static synchronized SQLiteStore getInstance(Context context) {
        if (instance == null) {
            instance = new SQLiteStore(context);
        }
        return instance;
    }

    public AnonymousSQLiteOpenHelper getAnonymousHelper() {
        return anonymousHelper;
    }

    public TaltatraSQLiteOpenHelper getTaltatraHelper() {
        return taltatraHelper;
    }
}
