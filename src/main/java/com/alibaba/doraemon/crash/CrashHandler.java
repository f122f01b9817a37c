package com.alibaba.doraemon.crash;

/**
 * Hears an uncaught exception before the process goes down.
 */
public interface CrashHandler {

    void onCaughtCrash(Thread thread, Throwable ex);
}
