/*
 * Throws a NullPointerException or IllegalStateException, with no message, when a reference is
 * null or a condition is false; checkNotNull returns its argument so it can be used inline.
 */
package com.alibaba.doraemon.utils;

public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
