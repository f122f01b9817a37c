/*
 * Handles byte[] fields as BLOB columns. It reads a value with Cursor.getBlob and binds the value
 * cast to byte[].
 */
package com.alibaba.bee;

import android.database.Cursor;

public class BlobTypeHandler implements TypeHandler {
    @Override
    public Object readValue(Cursor cursor, int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    @Override
    public void bindValue(SQLiteStatement stmt, int index, Object value) {
        stmt.bindBlob(index, (byte[]) value);
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.BLOB;
    }
}
