/*
 * Wraps one SQLite table in synchronized insert, update, delete and query calls that subclasses
 * build on. Handles are opened lazily from a DBHelper on first use and then cached: all writes
 * share one writable handle and queries share one readable handle. close() releases both handles
 * and the helper, then clears the fields so the next call reopens them.
 */
package com.calrizo.taltatra.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDBHelper {
    protected DBHelper dbHelper;

    protected String tableName;

    protected SQLiteDatabase writableDb;

    protected SQLiteDatabase readableDb;

    public BaseDBHelper(Context context, String tableName) {
        dbHelper = new DBHelper(context);
        this.tableName = tableName;
    }

    public synchronized void close() {
        if (writableDb != null)
            writableDb.close();
        if (readableDb != null)
            readableDb.close();
        dbHelper.close();
        // Clearing the fields makes a later call open fresh handles instead of reusing closed
        // ones.
        writableDb = null;
        readableDb = null;
    }

    /**
     * Returns -1 without touching the database when no table name was set; otherwise returns the
     * deleted row count. A null whereClause deletes every row.
     */
    public synchronized long delete(String whereClause, String[] whereArgs) {
        if (writableDb == null) {
            writableDb = dbHelper.getWritableDatabase();
        }
        if (tableName != null)
            return writableDb.delete(tableName, whereClause, whereArgs);
        else
            return -1;
    }

    public synchronized Cursor query(String[] columns, String selection,
                                     String[] selectionArgs, String groupBy, String having,
                                     String orderBy) {
        if (readableDb == null) {
            readableDb = dbHelper.getReadableDatabase();
        }
        // The caller owns the returned cursor and must close it.
        return readableDb.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public synchronized long insert(ContentValues values) {
        if (writableDb == null) {
            writableDb = dbHelper.getWritableDatabase();
        }
        if (tableName != null && values != null) {
            return writableDb.insert(tableName, null, values);
        }
        return -1;
    }

    public synchronized long update(ContentValues values, String whereClause, String[] whereArgs) {
        if (writableDb == null) {
            writableDb = dbHelper.getWritableDatabase();
        }
        if (tableName != null && values != null) {
            return writableDb.update(tableName, values, whereClause, whereArgs);
        }
        return -1;
    }
}
