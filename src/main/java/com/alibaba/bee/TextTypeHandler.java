/*
 * Handles String fields as TEXT columns, reading them with Cursor.getString.
 */
package com.alibaba.bee;

import android.database.Cursor;

public class TextTypeHandler implements TypeHandler {

    @Override
    public Object readValue(Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
    }

    @Override
    public void bindValue(SQLiteStatement stmt, int index, Object value) {
        // Null stays null, and any other object is bound as its toString() text, e.g. Integer 7
        // becomes "7".
        stmt.bindString(index, value == null ? null : value.toString());
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.TEXT;
    }
}
