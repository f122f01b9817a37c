/*
 * Opens databases by name and keeps one open helper per name. Each insert, update, delete, query,
 * raw SQL and transaction call goes either to the platform SQLite API or to the encrypted library,
 * depending on the flag set by setCryptEnabled. Before most data operations it asks TableChecker
 * to make sure the target table exists with all entity columns, and it returns 0 or null when that
 * check fails. TableChecker reports table creation and column additions back through onCreate and
 * onAlter, which forward them to the registered DBTableListener objects.
 */
package com.alibaba.bee;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.bee.impl.table.TableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责操作数据库实例的类
 */
public class DatabaseAdapter{
    private Context mContext;
    /**
     * Holders are keyed by database name. Once an entry is added, it is reused for every later
     * open of that name.
     */
    private ConcurrentHashMap<String, DatabaseHolder<?>> databases = new ConcurrentHashMap<String, DatabaseHolder<?>>();
    private TableChecker tableChecker;
    private boolean encryptionEnabled = false;
    private CipherGenerator cipherGenerator;
    /**
     * A synchronized list, read through array snapshots in onAlter and onCreate.
     */
    private List<DBTableListener> listeners = Collections.synchronizedList(new ArrayList<DBTableListener>());

    public DatabaseAdapter(Context context) {
        // Storing the application context means the adapter keeps no reference to the possibly
        // shorter-lived context passed in.
        this.mContext = context.getApplicationContext();
        // TableChecker keeps a back reference and calls this adapter's query, exec and transaction
        // methods to inspect and change the schema.
        this.tableChecker = new TableChecker(this);
    }

    /**
     * 打开(不存在则创建)普通db实例
     */
    @SuppressWarnings("unchecked")
    private SQLiteDatabase openDatabase(String dbName) {
        // A null or empty name is rejected with NullPointerException before any lookup.
        if (TextUtils.isEmpty(dbName)) {
            throw new NullPointerException("Database name cannot be null.");
        }

        // Lookup and insert run under the adapter lock, so two threads opening the same name
        // create only one helper. The ConcurrentHashMap alone would not stop both threads from
        // creating one.
        synchronized (this) {
            DatabaseHolder<SQLiteDatabase> holder = (DatabaseHolder<SQLiteDatabase>) this.databases.get(dbName);
            if (holder != null) {
                return holder.getDatabaseObject();
            } else {
                holder = new PlainDatabaseHelper(this.mContext, dbName);
                this.databases.put(dbName, holder);
                Log.v("DBAdapter", "init database " + dbName);

                return holder.getDatabaseObject();
            }
        }
    }

    /**
     * 打开(不存在则创建)加密db实例
     */
    @SuppressWarnings("unchecked")
    private com.alibaba.sqlcrypto.sqlite.SQLiteDatabase openEncryptedDatabase(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            throw new NullPointerException("Database name cannot be null.");
        }

        synchronized (this) {
            DatabaseHolder<com.alibaba.sqlcrypto.sqlite.SQLiteDatabase> holder = (DatabaseHolder<com.alibaba.sqlcrypto.sqlite.SQLiteDatabase>) this.databases.get(dbName);
            if (holder != null) {
                return holder.getDatabaseObject();
            } else {
                EncryptedDatabaseHelper edh = new EncryptedDatabaseHelper(this.mContext, dbName);
                // A generator passed to setCryptEnabled is used when present. Otherwise a
                // DeviceKeyGenerator is installed and kept for later databases.
                if (this.cipherGenerator == null) {
                    this.cipherGenerator = new DeviceKeyGenerator();
                }
                // The password is set before getDatabaseObject calls getWritableDatabase, so the
                // encrypted file is opened with it.
                edh.setPassword(this.cipherGenerator.generate());
                holder = edh;
                this.databases.put(dbName, holder);
                Log.v("DBAdapter", "init safe database " + dbName);

                return holder.getDatabaseObject();
            }
        }
    }

    /**
     * 获取当前是否开启了加密
     */
    private boolean isCryptEnabled() {
        return encryptionEnabled;
    }

    /**
     * 添加对数据库的监听
     */
    public void addListener(DBTableListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.add(listener);
    }

    public void removeListener(DBTableListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.remove(listener);
    }

    /**
     * 开始事物
     */
    public void beginTransaction(String dbname) {
        // Callers pair this with endTransaction in a finally block and call
        // setTransactionSuccessful first to commit, as TableChecker does.
        if (isCryptEnabled()) {
            openEncryptedDatabase(dbname).beginTransaction();
        } else {
            openDatabase(dbname).beginTransaction();
        }
    }

    public int checkTable(String dbname, String tablename, Class<? extends TableEntry> c) {
        return tableChecker.checkTable(dbname, tablename, c);
    }

    /**
     * 编译并返回sql语句(包括建表语句)
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    public SQLiteStatement compileStatement(String dbname, Class<? extends TableEntry> tableEntryClass, String sql) {
        // The table name is parsed from the SQL only when an entity class is given. The result of
        // ensureTable is ignored here, so the statement is compiled even if the check failed.
        if (tableEntryClass != null) {
            final String tablename = DatabaseUtils.getTableName(sql);
            tableChecker.ensureTable(dbname, tableEntryClass, tablename);
        }
        if (isCryptEnabled()) {
            com.alibaba.sqlcrypto.sqlite.SQLiteStatement stmt = openEncryptedDatabase(dbname).compileStatement(sql);
            // Statements from both libraries are wrapped in this package's SQLiteStatement, so
            // type handlers bind through one interface.
            return new EncryptedStatement(stmt);
        }
        android.database.sqlite.SQLiteStatement stmt = openDatabase(dbname).compileStatement(sql);
        return new PlainStatement(stmt);
    }

    /**
     * 删除数据
     */
    public int delete(String dbname, Class<? extends TableEntry> tableEntryClass, String table, String whereClause, String[] whereArgs) {
        // A failed table check skips the delete and reports 0 rows.
        if (!tableChecker.ensureTable(dbname, tableEntryClass, table)) {
            return 0;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).delete(table, whereClause, whereArgs);
        }
        return openDatabase(dbname).delete(table, whereClause, whereArgs);
    }

    /**
     * 结束事物
     */
    public void endTransaction(String dbname) {
        if (isCryptEnabled()) {
            openEncryptedDatabase(dbname).endTransaction();
        } else {
            openDatabase(dbname).endTransaction();
        }
    }

    /**
     * 在事物中执行
     */
    public boolean execInTransaction(String dbname, Runnable runnable, final SQLiteTransactionListener listener) {
        // The caller's listener is adapted to the listener type of whichever library is active.
        if (isCryptEnabled()) {
            com.alibaba.sqlcrypto.sqlite.SQLiteDatabase db = openEncryptedDatabase(dbname);
            try {
                if (listener == null) {
                    db.beginTransaction();
                } else {
                    db.beginTransactionWithListener(new com.alibaba.sqlcrypto.sqlite.SQLiteTransactionListener() {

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
                // If the runnable throws, setTransactionSuccessful is skipped, endTransaction
                // rolls back and the exception propagates. Otherwise the transaction commits and
                // true is returned.
                runnable.run();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;

        } else {
            SQLiteDatabase db = openDatabase(dbname);
            try {
                if (listener == null) {
                    db.beginTransaction();
                } else {
                    db.beginTransactionWithListener(new android.database.sqlite.SQLiteTransactionListener() {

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
                runnable.run();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        }
    }

    /**
     * 执行sql语句
     */
    public void execRaw(String dbname, String sql) {
        // Cached table state is cleared first when the SQL is a DROP, so a later operation on that
        // table recreates it.
        tableChecker.invalidate(dbname, sql);
        if (isCryptEnabled()) {
            openEncryptedDatabase(dbname).execSQL(sql);
        } else {
            openDatabase(dbname).execSQL(sql);
        }
    }

    /**
     * 执行sql语句
     */
    public void execRaw(String dbname, String sql, Object[] args) {
        // Invalidation works as in the one-argument form, and args are bound to the placeholders
        // in sql.
        tableChecker.invalidate(dbname, sql);
        if (isCryptEnabled()) {
            openEncryptedDatabase(dbname).execSQL(sql, args);
        } else {
            openDatabase(dbname).execSQL(sql, args);
        }
    }

    /**
     * 获取数据db路径
     */
    public String getPath(String dbname) {
        // The database is opened if needed, so asking for the path can create the file.
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).getPath();
        }
        return openDatabase(dbname).getPath();
    }

    /**
     * 获取原生sqlite的句柄
     */
    public int getSqliteHandler(String dbname) {
        // Only the encrypted library exposes a native handle. In plain mode the result is -1.
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).getSqliteHandler();
        }
        return -1;
    }

    /**
     * 插入数据
     */
    public long insert(String dbname, Class<? extends TableEntry> entityClass, String table, ContentValues values) {
        // Returns 0 without inserting when the table check fails. Otherwise it returns SQLite's
        // row id, which is -1 when the insert fails.
        if (!tableChecker.ensureTable(dbname, entityClass, table)) {
            return 0;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).insert(table, null, values);
        }
        return openDatabase(dbname).insert(table, null, values);
    }

    /**
     * 插入数据指定冲突策略
     */
    @TargetApi(8)
    @SuppressWarnings("deprecation")
    public long insertWithOnConflict(String dbname, Class<? extends TableEntry> entityClass, String table, ContentValues values,
                                     int conflictAlgorithm) {
        // conflictAlgorithm is passed through unchanged and takes the CONFLICT_* constants of the
        // active library.
        if (!tableChecker.ensureTable(dbname, entityClass, table)) {
            return 0;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).insertWithOnConflict(table, null, values, conflictAlgorithm);
        }
        return openDatabase(dbname).insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    /**
     * 通知db(dbname)的表(tablename)被修改了
     */
    void onAlter(String dbname, String tablename) {
        // Iterating a copied array lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException from the synchronized list.
        List<DBTableListener> listeners = this.listeners;
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (DBTableListener listener : listeners.toArray(new DBTableListener[0])) {
            listener.onAlter(dbname, tablename);
        }
    }

    /**
     * 通知db(dbname)新建了表(tablename)
     */
    void onCreate(String dbname, String tablename) {
        // Uses the same snapshot iteration as onAlter. TableChecker calls it once for each table
        // it creates.
        List<DBTableListener> listeners = this.listeners;
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (DBTableListener listener : listeners.toArray(new DBTableListener[0])) {
            listener.onCreate(dbname, tablename);
        }
    }

    /**
     * 查询数据
     */
    public Cursor query(String dbname, Class<? extends TableEntry> entityClass, boolean distinct, String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        // Returns null instead of a cursor when the table check fails, so callers must handle
        // null.
        if (!tableChecker.ensureTable(dbname, entityClass, table)) {
            return null;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }
        return openDatabase(dbname).query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * 执行sql语句
     */
    public Cursor queryRaw(String dbname, Class<? extends TableEntry> tableEntryClass, String sql, String[] selectionArgs) {
        // With a null entity class no table check is made, and TableChecker relies on this to
        // query without re-entering itself. Otherwise the table name is parsed from sql, and a
        // failed check returns null.
        if (tableEntryClass != null) {
            final String table = DatabaseUtils.getTableName(sql);
            if (!tableChecker.ensureTable(dbname, tableEntryClass, table)) {
                return null;
            }
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).rawQuery(sql, selectionArgs);
        }
        return openDatabase(dbname).rawQuery(sql, selectionArgs);
    }

    /**
     * 替换数据
     */
    public long replace(String dbname, Class<? extends TableEntry> tableEntryClass, String table, ContentValues values) {
        // replace performs SQLite's INSERT OR REPLACE. A failed table check returns 0.
        if (!tableChecker.ensureTable(dbname, tableEntryClass, table)) {
            return 0;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).replace(table, null, values);
        }
        return openDatabase(dbname).replace(table, null, values);
    }

    /**
     * 设置对db开启加密
     */
    public void setCryptEnabled(boolean enable, CipherGenerator gen) {
        // The native library is loaded first, and the flag and generator are stored only if
        // loading succeeds. On failure, enabling throws IllegalStateException, while disabling
        // only logs and leaves both fields unchanged. A holder cached under a name keeps the kind
        // it was first opened as.
        try {
            System.loadLibrary("database_sqlcrypto");
            encryptionEnabled = enable;
            cipherGenerator = gen;
        } catch (Throwable e) {
            Log.e("DBAdapter", "load database_sqlcrypto error");
            if (enable) {
                throw new IllegalStateException("load database_sqlcrypto error", e);
            }
        }
    }

    /**
     * 设置事物中的方法运行成功
     */
    public void setTransactionSuccessful(String dbname) {
        // Marks the transaction open on the calling thread to commit when endTransaction runs.
        if (isCryptEnabled()) {
            openEncryptedDatabase(dbname).setTransactionSuccessful();
        } else {
            openDatabase(dbname).setTransactionSuccessful();
        }
    }

    /**
     * 更新数据
     */
    public int update(String dbname, Class<? extends TableEntry> tableEntryClass, String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        // Returns 0 when the table check fails, otherwise the number of rows changed.
        if (!tableChecker.ensureTable(dbname, tableEntryClass, table)) {
            return 0;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).update(table, values, whereClause, whereArgs);
        }
        return openDatabase(dbname).update(table, values, whereClause, whereArgs);
    }

    /**
     * 更新数据指定冲突策略
     */
    @TargetApi(8)
    @SuppressWarnings("deprecation")
    public int updateWithOnConflict(String dbname, Class<? extends TableEntry> tableEntryClass, String table, ContentValues values,
                                    String whereClause, String[] whereArgs, int conflictAlgorithm) {
        // Works like update, with a conflict algorithm taken from the active library's CONFLICT_*
        // constants.
        if (!tableChecker.ensureTable(dbname, tableEntryClass, table)) {
            return 0;
        }
        if (isCryptEnabled()) {
            return openEncryptedDatabase(dbname).updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
        }
        return openDatabase(dbname).updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }
}
