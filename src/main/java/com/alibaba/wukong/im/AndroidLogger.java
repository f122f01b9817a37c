/*
 * Sends Logger2 calls to android.util.Log through one shared instance, prefixing each name with a
 * tag so that lines read as tag:name.
 */
package com.alibaba.wukong.im;

import android.util.Log;

public class AndroidLogger implements Logger2 {
    public static final AndroidLogger INSTANCE = new AndroidLogger();

    private String tag = "unknown";

    private int logLevel = Log.WARN;

    private AndroidLogger() {
    }

    private void printLine(int priority, String name, String message) {
        android.util.Log.println(priority, withTag(name), message);
    }

    /**
     * With the default tag, the name "Net" becomes "unknown:Net"; a null tag leaves the name bare.
     */
    private String withTag(String name) {
        return tag != null ? tag + ":" + name : name;
    }

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLoggable(int level) {
        // A level passes when it is at or above logLevel, so with the default WARN, WARN and ERROR
        // pass but VERBOSE does not.
        return logLevel <= level;
    }

    @Override
    public void verbose(String name, String message) {
        printLine(Log.VERBOSE, name, message);
    }

    @Override
    public void warn(String name, String message) {
        printLine(Log.WARN, name, message);
    }

    @Override
    public void error(String name, String message) {
        printLine(Log.ERROR, name, message);
    }

    @Override
    public void wtf(String name, String message) {
        // Uses ERROR priority, the same as error().
        printLine(Log.ERROR, name, message);
    }
}
