/*
 * Tracks, for each table in each database, whether its schema has been verified, and creates
 * missing tables or appends missing columns before DatabaseAdapter uses them. State lives in
 * tableStates, keyed "table@db": 0 means not known to exist, 1 means present in sqlite_master with
 * columns not yet checked, and 2 means verified. The first lookup for a database scans
 * sqlite_master, which masterLoaded records. State 1 leads to addMissingColumns; state 0 leads to
 * createTable, but only from ensureTable.
 */
package com.alibaba.bee;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.bee.impl.table.TableEntry;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 负责检测和创建 新表 / 表中新字段 的类
 */
public class TableChecker {
    private DatabaseAdapter mAdapter = null;
    private ConcurrentHashMap<String, AtomicInteger> tableStates = new ConcurrentHashMap<String, AtomicInteger>();
    private ConcurrentHashMap<String, Boolean> masterLoaded = new ConcurrentHashMap<String, Boolean>();

    TableChecker(DatabaseAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 向一个表(tablename) 添加字段 - 表存在但字段不存在才添加.
     * 已有的字段无法修改名称或类型 or 删除字段.
     *
     * @return 0: error, 1: 表已存在其字段，无需添加, 2: 已添加字段
     */
    private int addMissingColumns(String dbname, Class<? extends TableEntry> c, String tablename, AtomicInteger state) {
        Log.v("DBChecker", "check table column " + tablename);
        final TableInfo<?> tableInfo = DatabaseUtils.getTableInfo(c);
        // A null entity class makes queryRaw skip ensureTable, which would otherwise re-enter this
        // checker. The probe is used only for its column names.
        Cursor cursor = mAdapter.queryRaw(dbname, null, buildProbeQuery(tablename), null);
        try {
            String[] columnNames = cursor.getColumnNames();
            final ColumnInfo[] columnInfos = tableInfo.getColumns();
            // Columns are only appended. If the class declares 5 columns and the table has 3, the
            // columns at positions 3 and 4 of the sorted array are added, which assumes new fields
            // sort after the existing ones. Equal or fewer declared columns return 1.
            if (columnNames != null && columnInfos != null && columnInfos.length > columnNames.length) {

                Log.v("DBChecker", "exec add table column " + tablename);
                try {
                    mAdapter.beginTransaction(dbname);
                    // The state is checked again inside the transaction. A caller that finds it
                    // already moved past 1 adds nothing, but still commits, sets 2 and returns 2.
                    if (state.get() == 1) {
                        for (int i = columnNames.length; i < columnInfos.length; i++) {
                            String sqlAddColumn = DatabaseUtils.getAddColumnStatement(tablename, columnInfos[i]);
                            if (sqlAddColumn != null) {
                                mAdapter.execRaw(dbname, sqlAddColumn);
                                mAdapter.onAlter(dbname, tablename);
                            }
                        }
                        // A WAL checkpoint runs after the ALTER statements; its cursor is only
                        // closed.
                        Cursor checkpointCursor = mAdapter.queryRaw(dbname, null, "PRAGMA wal_checkpoint;", null);
                        if (checkpointCursor != null)
                            checkpointCursor.close();
                    }
                    mAdapter.setTransactionSuccessful(dbname);
                    state.set(2);

                    return 2;// 成功

                } catch (Exception e) {
                    Log.w("DBChecker", "exec add table column failed", e);
                    return 0;// 执行sql失败

                } finally {
                    mAdapter.endTransaction(dbname);
                }

            } else {
                return 1;// 表已存在其字段
            }

        } catch (Exception e) {
            Log.w("DBChecker", "exec add table column, query table failed", e);
            return 0;// 查询原表失败

        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 获得db(dbname)中，有关表(tablename)的状态
     */
    private AtomicInteger getTableState(final String dbname, String key) {
        AtomicInteger state = tableStates.get(key);
        if (state != null && state.get() >= 0) {
            return state;
        }
        // The check is repeated inside the transaction in case another caller finished the scan
        // meanwhile. masterLoaded is set in finally even if reading fails.
        if (masterLoaded.get(dbname) == null) {
            mAdapter.execInTransaction(dbname, new Runnable() {

                @Override
                public void run() {
                    if (masterLoaded.get(dbname) == null) {
                        Cursor cursor = mAdapter.queryRaw(dbname, null, "SELECT name FROM sqlite_master WHERE type='table'", null);
                        Log.v("DBChecker", "check sqlite master " + dbname);
                        try {
                            while (cursor.moveToNext()) {
                                // putIfAbsent marks existing tables as 1 without overwriting a
                                // state already recorded, such as a 2.
                                tableStates.putIfAbsent(buildKey(cursor.getString(0), dbname), new AtomicInteger(1));
                            }
                        } finally {
                            masterLoaded.put(dbname, Boolean.TRUE);
                            if (cursor != null)
                                cursor.close();
                        }
                    }
                }

            }, null);
        }
        // Tables not found in sqlite_master get 0. If another thread stored a counter first, that
        // one is returned, so all callers share one AtomicInteger per key.
        state = new AtomicInteger(0);
        AtomicInteger current = tableStates.putIfAbsent(key, state);
        return current != null ? current : state;
    }

    private static String buildKey(String tablename, String dbname) {
        return tablename.trim() + "@" + dbname;
    }

    /**
     * 创建db(dbname)的表(tablename)
     */
    private boolean createTable(String dbname, Class<? extends TableEntry> tableEntryClass, String tablename, AtomicInteger state) {
        Log.v("DBChecker", "create table " + tablename);

        final String createTableSql = DatabaseUtils.getCreateTableStatement(tableEntryClass, tablename);
        final List<String> indexSqls = DatabaseUtils.getCreateIndexStatements(tableEntryClass, tablename);

        try {
            mAdapter.beginTransaction(dbname);

            // Only a state still at 0 runs CREATE TABLE and its index statements. If the state
            // already changed, the transaction commits with nothing done and true is returned.
            if (state.get() == 0) {
                mAdapter.execRaw(dbname, createTableSql);

                for (String sql : indexSqls) {
                    mAdapter.execRaw(dbname, sql);
                }
                state.set(2);

                mAdapter.onCreate(dbname, tablename);
            }
            mAdapter.setTransactionSuccessful(dbname);

        } catch (Exception e) {
            Log.w("DBChecker", "exec create table failed", e);
            return false;

        } finally {
            mAdapter.endTransaction(dbname);
        }
        return true;
    }

    private static String buildProbeQuery(String tablename) {
        return "SELECT * FROM " + tablename + " LIMIT 0, 1";
    }

    /**
     * 确保db(dbname)中存在表(tablename)
     */
    boolean ensureTable(String dbname, Class<? extends TableEntry> tableEntryClass, String tablename) {
        // Returns false for an empty name. With no entity class and a state below 2, it returns
        // true without touching the schema.
        if (TextUtils.isEmpty(dbname) || TextUtils.isEmpty(tablename)) {
            return false;
        }

        String key = buildKey(tablename, dbname);
        AtomicInteger state = getTableState(dbname, key);

        // 有关表信息已缓存, 跳过
        if (state.get() == 2) {
            return true;

        } else if (tableEntryClass != null) {
            // 如果表已存在
            if (state.get() == 1) {
                int ret = addMissingColumns(dbname, tableEntryClass, tablename, state);
                if (ret == 0) {
                    return false;
                }

            } else {
                if (!createTable(dbname, tableEntryClass, tablename, state)) {
                    return false;
                }
            }
            // Reached after a successful create or column check. The put also restores the key if
            // invalidate removed it meanwhile.
            state.set(2);
            this.tableStates.put(key, state);
        }
        return true;
    }

    /**
     * 执行 DROP 语句时, 清除 dbname 中 tablename 的缓存状态
     */
    void invalidate(String dbname, String sql) {
        if (sql != null && sql.length() >= 3) {
            // Matches SQL whose first three characters are DRO in any case, such as "drop table
            // t". Removing the key makes the next lookup start at 0, because masterLoaded stays
            // set and no rescan happens, so the table is recreated on next use.
            if ("DRO".equals(sql.substring(0, 3).toUpperCase())) {
                String tablename = DatabaseUtils.getTableName(sql);
                if (!TextUtils.isEmpty(tablename)) {
                    String key = buildKey(tablename, dbname);
                    tableStates.remove(key);
                }
            }
        }
    }

    /**
     * dbname 中是否存在 tablename 表
     *
     * @return 0:表不存在或参数无效, 1:已存在表 2:已添加新字段 3:添加字段失败
     */
    int checkTable(String dbname, String tablename, Class<? extends TableEntry> tableEntryClass) {
        // Unlike ensureTable, this never creates a table: state 0 returns 0. Without an entity
        // class, state 1 or 2 returns 1. With a class, a state-1 table gets its missing columns
        // added, returning 2 if any were added, 1 if none were needed, or 3 if adding failed.
        if (TextUtils.isEmpty(dbname) || TextUtils.isEmpty(tablename)) {
            return 0;
        }

        String key = buildKey(tablename, dbname);
        AtomicInteger state = getTableState(dbname, key);

        // 有关表信息已缓存, 跳过
        if (state.get() == 2 || (tableEntryClass == null && state.get() > 0)) {
            return 1;

        } else {
            // 如果表已存在
            if (state.get() == 1) {
                int ret = addMissingColumns(dbname, tableEntryClass, tablename, state);
                if (ret == 0) {
                    return 3;
                }
                state.set(2);
                this.tableStates.put(key, state);
                return ret == 2 ? 2 : 1;
            }
        }
        return 0;
    }
}
