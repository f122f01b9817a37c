/*
 * Entities bind themselves to a statement with or without the key, and fill themselves from a
 * cursor.
 */
package com.alibaba.bee.impl.table;

import android.database.Cursor;

import com.alibaba.bee.SQLiteStatement;

/**
 * 数据表的一行: 绑定到语句, 从cursor读出
 */
public interface TableEntry {

    void bindArgs(SQLiteStatement stmt);

    void bindArgsWithId(SQLiteStatement stmt);

    void fillWithCursor(Cursor cursor);
}
