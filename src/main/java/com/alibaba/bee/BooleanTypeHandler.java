/*
 * Maps a Java Boolean to an SQLite INTEGER column, stored as 1 or 0.
 */
package com.alibaba.bee;

import android.database.Cursor;

public class BooleanTypeHandler implements TypeHandler {

    @Override
    public Object readValue(Cursor cursor, int columnIndex) {
        // Any non-zero value reads as true, so 2 or -1 also give true.
        return cursor.getInt(columnIndex) != 0;
    }

    @Override
    public void bindValue(SQLiteStatement stmt, int index, Object value) {
        stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.INTEGER;
    }
}
