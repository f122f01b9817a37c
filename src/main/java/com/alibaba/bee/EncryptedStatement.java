/*
 * Adapts the encryption library's statement to the shared SQLiteStatement interface, so callers
 * bind and run SQL the same way for plain and encrypted databases. Every call forwards to the
 * wrapped statement, except that null strings and blobs are bound as SQL NULL.
 */
package com.alibaba.bee;

/**
 * 加密库的语句
 */
public class EncryptedStatement implements SQLiteStatement {

    /**
     * Owned by this wrapper; close() closes it.
     */
    private final com.alibaba.sqlcrypto.sqlite.SQLiteStatement stmt;

    public EncryptedStatement(com.alibaba.sqlcrypto.sqlite.SQLiteStatement stmt) {
        this.stmt = stmt;
    }

    @Override
    public void bindNull(int index) {
        stmt.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        stmt.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        stmt.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        // A null value becomes NULL here instead of being passed to the wrapped bindString.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindBlob(index, value);
        }
    }

    @Override
    public void clearBindings() {
        stmt.clearBindings();
    }

    @Override
    public void execute() {
        stmt.execute();
    }

    @Override
    public long executeInsert() {
        return stmt.executeInsert();
    }

    @Override
    public void close() {
        stmt.close();
    }
}
