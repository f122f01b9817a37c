/*
 * Reports how many processors the Java runtime currently sees, never fewer than one.
 */
package com.alibaba.doraemon.utils;

public class CPUUtil {

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
