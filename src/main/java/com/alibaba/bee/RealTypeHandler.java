/*
 * Handles float fields as REAL columns. It reads with Cursor.getFloat and binds any Number widened
 * through doubleValue, so a float 1.5f is bound as 1.5.
 */
package com.alibaba.bee;

import android.database.Cursor;

public class RealTypeHandler implements TypeHandler {
    @Override
    public Object readValue(Cursor cursor, int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    @Override
    public void bindValue(SQLiteStatement stmt, int index, Object value) {
        stmt.bindDouble(index, ((Number) value).doubleValue());
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.REAL;
    }
}
