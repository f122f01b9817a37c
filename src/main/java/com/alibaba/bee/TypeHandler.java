/*
 * Each handler converts one Java field type; getColumnType gives the SQLite type used in its
 * column definition.
 */
package com.alibaba.bee;

import android.database.Cursor;

/**
 * 字段类型与sqlite类型之间的读写
 */
public interface TypeHandler {

    Object readValue(Cursor cursor, int columnIndex);

    void bindValue(SQLiteStatement stmt, int index, Object value);

    ColumnType getColumnType();
}
