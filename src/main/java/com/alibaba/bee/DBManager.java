/*
 * Process-wide entry point that lazily builds one DatabaseAdapter and forwards every call to it,
 * passing the database name and entity class along with the usual SQLite arguments. The adapter is
 * created by init with the caller's context, or on first use with the context from
 * Doraemon.getContext(). Transactions are addressed by database name, so beginTransaction,
 * setTransactionSuccessful and endTransaction must all be given the same name.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.doraemon.Doraemon;

/**
 * 数据库访问入口: 每个方法以db名与表实体类开头, 表和缺少的字段在首次使用时创建
 */
public class DBManager {

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance returns the
     * only instance.
     */
    private static final DBManager INSTANCE = new DBManager();

    /**
     * Null until init or the first call through adapter(); guarded by this object's lock.
     */
    private DatabaseAdapter adapter;

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    /**
     * 未调用时取 Doraemon 初始化时的 Application
     */
    public synchronized void init(Context context) {
        // Only the first context is used; a later init with another context is ignored.
        if (adapter == null) {
            adapter = new DatabaseAdapter(context);
        }
    }

    /**
     * Every public operation goes through here, so a call before init creates the adapter; the
     * nested init call re-enters the same lock.
     */
    private synchronized DatabaseAdapter adapter() {
        if (adapter == null) {
            init(Doraemon.getContext());
        }
        return adapter;
    }

    public void beginTransaction(String dbName) {
        adapter().beginTransaction(dbName);
    }

    public void setTransactionSuccessful(String dbName) {
        adapter().setTransactionSuccessful(dbName);
    }

    public void endTransaction(String dbName) {
        adapter().endTransaction(dbName);
    }

    public SQLiteStatement compileStatement(String dbName, Class<? extends TableEntry> clazz, String sql) {
        return adapter().compileStatement(dbName, clazz, sql);
    }

    public Cursor query(String dbName, Class<? extends TableEntry> clazz, String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy, String limit) {
        // Passes distinct as false and no GROUP BY or HAVING, so these cannot be used through this
        // entry point.
        return adapter().query(dbName, clazz, false, table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    public long insert(String dbName, Class<? extends TableEntry> clazz, String table, ContentValues values) {
        return adapter().insert(dbName, clazz, table, values);
    }

    public long insertWithOnConflict(String dbName, Class<? extends TableEntry> clazz, String table, ContentValues values,
                                     int conflictAlgorithm) {
        return adapter().insertWithOnConflict(dbName, clazz, table, values, conflictAlgorithm);
    }

    public long replace(String dbName, Class<? extends TableEntry> clazz, String table, ContentValues values) {
        return adapter().replace(dbName, clazz, table, values);
    }

    public int update(String dbName, Class<? extends TableEntry> clazz, String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        return adapter().update(dbName, clazz, table, values, whereClause, whereArgs);
    }

    public int updateWithOnConflict(String dbName, Class<? extends TableEntry> clazz, String table, ContentValues values,
                                    String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return adapter().updateWithOnConflict(dbName, clazz, table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    public int delete(String dbName, Class<? extends TableEntry> clazz, String table, String whereClause, String[] whereArgs) {
        return adapter().delete(dbName, clazz, table, whereClause, whereArgs);
    }
}
