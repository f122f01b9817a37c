/*
 * Opens a named database through the encrypted SQLite library and gives DatabaseAdapter its
 * writable handle as a DatabaseHolder. Write-ahead logging is switched on at construction. The
 * version is fixed at 1 and the create and upgrade hooks are empty, because TableChecker creates
 * tables and columns on demand.
 */
package com.alibaba.bee;

import android.content.Context;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;

/**
 * 加密数据库的openhelper类 - 用于返回SQLiteDatabase对象
 */
public class EncryptedDatabaseHelper extends SQLiteOpenHelper implements DatabaseHolder {
    public EncryptedDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        setWALEnabled(true);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    protected void onConfigure(SQLiteDatabase db) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public Object getDatabaseObject() {
        return getDatabase();
    }
}
