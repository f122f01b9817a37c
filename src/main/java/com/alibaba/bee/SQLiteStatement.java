/*
 * Bind methods take 1-based parameter indexes, as SQLite placeholders do.
 */
package com.alibaba.bee;

/**
 * 编译后的sql语句, 普通库与加密库共用
 */
public interface SQLiteStatement {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void clearBindings();

    void execute();

    long executeInsert();

    void close();
}
