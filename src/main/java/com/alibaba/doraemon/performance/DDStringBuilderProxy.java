/*
 * Hands out a new DDStringBuilder on each call; nothing is shared or reused.
 */
package com.alibaba.doraemon.performance;

public class DDStringBuilderProxy {

    public static DDStringBuilder getDDStringBuilder() {
        return new DDStringBuilder();
    }
}
