/*
 * Opens an unencrypted database by name with write-ahead logging and hands out its writable
 * instance.
 */
package com.alibaba.bee;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 普通数据库的openhelper类 - 表由TableChecker按需创建
 */
public class PlainDatabaseHelper extends SQLiteOpenHelper implements DatabaseHolder<SQLiteDatabase> {

    public PlainDatabaseHelper(Context context, String dbName) {
        // Version stays 1 and both hooks are empty and final, so schema changes never go through
        // onUpgrade.
        super(context, dbName, null, 1);
        setWriteAheadLoggingEnabled(true);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getDatabaseObject() {
        // Opens the database on the first call; later calls return the same open instance.
        return getWritableDatabase();
    }
}
