/*
 * Maps a table row to and from an entry object, using the column list from
 * DatabaseUtils.getTableInfo for the concrete subclass. The bindArgs overloads write field values
 * into a statement's placeholders in column order, and fillWithCursor copies cursor values back
 * into the fields. Both read the same column metadata, so the placeholder order must follow that
 * column order.
 */
package com.alibaba.bee.impl.table;

import android.database.Cursor;

import com.alibaba.bee.ColumnInfo;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

@DBTable
public abstract class BaseTableEntry implements TableEntry {

    /**
     * Column name shared by the id field below and by queries that refer to it.
     */
    public static final String _ID = "_id";

    @DBColumn(sort = -1, name = _ID, id = true)
    public long _id;


    public static String[] getColumnNames(Class<? extends TableEntry> clazzEntry) {
        return DatabaseUtils.getColumnNames(clazzEntry);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void bindArgs(SQLiteStatement stmt) {
        // Skips primary-key columns, so the first non-key column binds to index 1.
        bindArgs(stmt, false);
    }

    @Override
    public void bindArgsWithId(SQLiteStatement stmt) {
        bindArgs(stmt, true);
    }

    @Override
    public void fillWithCursor(Cursor cr) {
        ColumnInfo[] columnInfos = DatabaseUtils.getTableInfo(this.getClass()).getColumns();
        final int column_count = columnInfos.length;
        // When the cursor has exactly as many columns as the metadata, columns are read by
        // position; otherwise each column is looked up by name.
        final boolean hasIDColumn = cr.getColumnCount() == column_count;
        for (int i = 0; i < column_count; i++) {
            ColumnInfo columnInfo = columnInfos[i];

            int cursorIndex = hasIDColumn ? i : cr.getColumnIndex(columnInfo.name);
            // Columns missing from the cursor leave their fields unchanged.
            if (cursorIndex < 0) {// 是否有这个cursor
                continue;
            }
            try {
                columnInfo.field.setAccessible(true);
                Object fieldVal = columnInfo.typeHandler.readValue(cr, cursorIndex);

                // A null read keeps the field's current value instead of overwriting it.
                if (fieldVal != null) {
                    columnInfo.field.set(this, fieldVal);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindArgs(SQLiteStatement stmt, boolean withID) {
        // Statement indexes start at 1; with columns _id, name, age and withID false, name binds
        // to 1 and age to 2.
        int index = 1;
        ColumnInfo[] columnInfos = DatabaseUtils.getTableInfo(this.getClass()).getColumns();
        for (ColumnInfo columnInfo : columnInfos) {
            if (columnInfo.primaryKey && !withID) {
                continue;
            }

            Object fieldValue = columnInfo.readValue(this);

            // Only nullable columns bind SQL NULL directly; a null for any other column goes to
            // the type handler.
            if (null == fieldValue && columnInfo.nullable) {
                stmt.bindNull(index);
            } else {
                columnInfo.typeHandler.bindValue(stmt, index, fieldValue);
            }

            index++;
        }
    }

}
