/*
 * Callback told the database and table name when a table is created or altered.
 */
package com.alibaba.bee;

/**
 * 监听表的新建与新增字段
 */
public interface DBTableListener {

    void onCreate(String dbname, String tablename);

    void onAlter(String dbname, String tablename);
}
