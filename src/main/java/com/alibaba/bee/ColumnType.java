/*
 * The SQLite column types a TypeHandler reports, used in CREATE and ALTER statements.
 */
package com.alibaba.bee;

/**
 * sqlite的字段类型
 */
public enum ColumnType {
    INTEGER, REAL, TEXT, BLOB
}
