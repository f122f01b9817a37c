/*
 * Maps a Java long to an SQLite INTEGER column, read back as a Long.
 */
package com.alibaba.bee;

import android.database.Cursor;

public class LongTypeHandler implements TypeHandler {

    @Override
    public Object readValue(Cursor cursor, int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    @Override
    public void bindValue(SQLiteStatement stmt, int index, Object value) {
        // Any Number is accepted; a null value throws NullPointerException.
        stmt.bindLong(index, ((Number) value).longValue());
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.INTEGER;
    }
}
