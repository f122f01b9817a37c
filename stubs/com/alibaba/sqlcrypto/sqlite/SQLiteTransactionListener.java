package com.alibaba.sqlcrypto.sqlite;

/**
 * Stand-in for the encrypted SQLite library's transaction listener (the library can't be had):
 * same calls as Android's.
 */
public interface SQLiteTransactionListener {

    void onBegin();

    void onCommit();

    void onRollback();
}
