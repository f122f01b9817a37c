/*
 * Maps one pending request to a row of tb_sync, with operation and tag both placed in the unique
 * index idx_sync_operation_tag so the same request is not stored as two rows. clear() resets every
 * field to its default so one instance can be reused across inserts and cursor rows.
 */
package com.alibaba.wukong.sync;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

@DBTable(name = "tb_sync")
public class SyncRecord extends BaseTableEntry {
    // service method
    @DBColumn(name = "operation", sort=1, uniqueIndexName="idx_sync_operation_tag:1", nullable = false)
    public String operation;
    // send data
    @DBColumn(name = "payload", sort=2, nullable = false)
    public byte[] payload;
    // unique tag
    @DBColumn(name = "tag", sort=3, uniqueIndexName="idx_sync_operation_tag:2", nullable = false)
    public String tag;
    // send headers
    @DBColumn(name = "headers", sort=4)
    public String headers;
    // timestamp
    @DBColumn(name = "time", sort=5)
    public long time;
    // extra data
    @DBColumn(name = "extras", sort=6)
    public String extras;
    // retry count
    @DBColumn(name = "retry", sort=7, defaultValue = "0")
    public int retry;
    
    /**
     * Called after each row is bound or read so no value carries over into the next fill.
     */
    public void clear() {
        this.operation = null;
        this.payload = null;
        this.tag = null;
        this.headers = null;
        this.time = 0;
        this.extras = null;
        this.retry = 0;
    }
}
