/*
 * Persists SyncInfo as SyncRecord rows in tb_sync of the database named by SyncConfig, turning
 * headers and extras into JSON strings on write and back into maps on read. Each public method
 * reads the current database name first and does nothing when it is empty, so no database work
 * happens before SyncEngine.start sets a name or after stop clears it. Rows are matched by
 * operation plus tag, the same pair as the unique index, for delete and retry updates.
 */
package com.alibaba.wukong.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.BaseTableEntry;

import java.util.ArrayList;
import java.util.List;

/** store SyncInfo to sqlite and query
 */
public class SyncStore {

    /** store SyncInfo to sqlite, do nothing when dbName or info is empty
     * @param info store info
     * @return row id of the inserted entry, 0 when nothing stored
     */
    public static long insert(SyncInfo info) {
        SQLiteStatement stmt = null;
        String dbName = SyncConfig.getInstance().getDbName();
        if (info != null && !isEmptyName(dbName)) {
            try {
                DBManager instance = DBManager.getInstance();
                // 4: ignore on conflict
                String sql = DatabaseUtils.getInsertWithOnConflict(SyncRecord.class, "tb_sync", 4);
                stmt = instance.compileStatement(dbName, SyncRecord.class, sql);
                SyncRecord record = new SyncRecord();
                toRecord(info, record);
                record.bindArgs(stmt);
                // Under the conflict rule above, a row with an existing operation and tag pair
                // does not replace the stored one; enqueue treats only a positive row id as
                // stored.
                long rowId = stmt.executeInsert();
                stmt.clearBindings();
                record.clear();
                return rowId;
            }
            finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
        return 0;
    }

    private static SyncInfo toInfo(SyncRecord record) {
        if (record == null) {
            return null;
        }
        SyncInfo info = new SyncInfo();
        info.operation = record.operation;
        info.payload = record.payload;
        info.tag = record.tag;
        // Headers and extras were saved as JSON text, so they are parsed back here; an empty
        // column comes back as a null map.
        info.headers = SyncUtils.parseHeaders(record.headers);
        info.time = record.time;
        info.mExtras = SyncUtils.parseMap(record.extras);
        info.retry = record.retry;
        return info;
    }
    /** query store SyncInfo with limit, sort by time ASC
     * @param limit count limit
     * @return SyncInfo list, null will be returned while no data
     */
    public static List<SyncInfo> queryPending(int limit) {
        String dbName = SyncConfig.getInstance().getDbName();
        if (limit <= 0 || isEmptyName(dbName)) {
            return null;
        }

        DBManager db = DBManager.getInstance();
        String[] columns = BaseTableEntry.getColumnNames(SyncRecord.class);
        String orderBy = "time ASC";
        // Sorting by time ascending with the limit passed as text means a call with 100 returns
        // the 100 oldest requests, so resends keep their original order.
        Cursor cursor = db.query(dbName, SyncRecord.class, "tb_sync", columns, null, null, orderBy, "" + limit);
        if (cursor == null) {
            return null;
        }
        List<SyncInfo> list = new ArrayList<SyncInfo>();
        SyncRecord record = null;
        try {
            // One record is refilled for each row and cleared after toInfo has copied its field
            // references, so each SyncInfo keeps its own row's values.
            record = new SyncRecord();
            while (cursor.moveToNext()) {
                record.fillWithCursor(cursor);
                list.add(toInfo(record));
                record.clear();
            }
        }
        finally {
            cursor.close();
        }
        return list;
    }

    private static void toRecord(SyncInfo info, SyncRecord record) {
        if (info == null) {
            return;
        }
        record.operation = info.operation;
        record.payload = info.payload;
        record.tag = info.tag;
        record.headers = SyncUtils.headersToJson(info.headers);
        record.time = info.time;
        record.extras = SyncUtils.mapToJson(info.mExtras);
        record.retry = info.retry;
    }

    /** delete store SyncInfo
     * @param info store info
     * @return number of deleted rows
     */
    public static int delete(SyncInfo info) {
        String dbName = SyncConfig.getInstance().getDbName();
        if (info == null || isEmptyName(dbName)) {
            return 0;
        }
        DBManager db = DBManager.getInstance();
        String whereClause = "operation=? AND tag=?";
        // Only operation and tag select the row, so delete needs the same pair that was stored.
        String[] whereArgs = { info.getOperation(), info.getTag() };
        return db.delete(dbName, SyncRecord.class, "tb_sync", whereClause, whereArgs);
    }
    /** update retry count
     * @param info store info
     * @return number of updated rows
     */
    public static int updateRetry(SyncInfo info) {
        String dbName = SyncConfig.getInstance().getDbName();
        if (info == null || isEmptyName(dbName)) {
            return 0;
        }
        ContentValues values = new ContentValues();
        // Only the retry column is rewritten, with whatever count the SyncInfo already holds.
        values.put("retry", info.getRetry());
        DBManager db = DBManager.getInstance();
        String whereClause = "operation=? AND tag=?";
        String[] whereArgs = { info.getOperation(), info.getTag() };
        return db.update(dbName, SyncRecord.class, "tb_sync", values, whereClause, whereArgs);
    }

    private static boolean isEmptyName(String str) {
        return TextUtils.isEmpty(str);
    }

}
