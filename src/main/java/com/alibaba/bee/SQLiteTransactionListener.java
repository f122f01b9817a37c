/*
 * Three callbacks for a transaction's begin, commit and rollback.
 */
package com.alibaba.bee;

/**
 * 事务监听, 普通库与加密库共用
 */
public interface SQLiteTransactionListener {

    void onBegin();

    void onCommit();

    void onRollback();
}
