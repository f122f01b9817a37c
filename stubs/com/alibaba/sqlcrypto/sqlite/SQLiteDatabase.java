/*
 * Wraps the Android database that SQLiteOpenHelper hands it, since the constructor is
 * package-private. Every call but getSqliteHandler goes straight through with the same arguments
 * and results. compileStatement wraps the Android statement the same way.
 * beginTransactionWithListener adapts the caller's listener so that Android's onBegin, onCommit
 * and onRollback reach it.
 */
package com.alibaba.sqlcrypto.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Stand-in for the encrypted SQLite library's database (the library can't be had): hands each
 * call on to Android's own, unencrypted SQLiteDatabase.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase mDb;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        mDb = db;
    }

    public void beginTransaction() {
        mDb.beginTransaction();
    }

    public void beginTransactionWithListener(final SQLiteTransactionListener listener) {
        mDb.beginTransactionWithListener(new android.database.sqlite.SQLiteTransactionListener() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void onCommit() {
                listener.onCommit();
            }

            @Override
            public void onRollback() {
                listener.onRollback();
            }
        });
    }

    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDb.endTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(mDb.compileStatement(sql));
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDb.delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        mDb.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        mDb.execSQL(sql, args);
    }

    public String getPath() {
        return mDb.getPath();
    }

    /** the native handle of the encrypted library; Android's SQLite gives none */
    public int getSqliteHandler() {
        return -1;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDb.insert(table, nullColumnHack, values);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return mDb.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return mDb.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDb.rawQuery(sql, selectionArgs);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return mDb.replace(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDb.update(table, values, whereClause, whereArgs);
    }

    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs,
                                    int conflictAlgorithm) {
        return mDb.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }
}
