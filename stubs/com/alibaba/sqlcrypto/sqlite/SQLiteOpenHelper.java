/*
 * Android's helper calls back onConfigure, onCreate and onUpgrade here. wrap keeps the first
 * wrapped database for all later calls, and the factory argument is ignored.
 */
package com.alibaba.sqlcrypto.sqlite;

import android.content.Context;

/**
 * Stand-in for the encrypted SQLite library's open helper (the library can't be had): opens the
 * database through Android's own SQLiteOpenHelper; the password is kept but nothing is encrypted.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper mHelper;
    private SQLiteDatabase mDatabase;
    private String mPassword;

    public SQLiteOpenHelper(Context context, String name, Object factory, int version) {
        mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mDatabase == null) {
            mDatabase = new SQLiteDatabase(db);
        }
        return mDatabase;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setWALEnabled(boolean enabled) {
        mHelper.setWriteAheadLoggingEnabled(enabled);
    }

    public SQLiteDatabase getWritableDatabase() {
        return wrap(mHelper.getWritableDatabase());
    }

    protected void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
