package com.alibaba.doraemon.crash;

/**
 * The "CRASHMONITOR" artifact: tells its handlers of an uncaught exception.
 */
public interface CrashMonitor {

    void registerCrashHandler(CrashHandler handler);
}
