package com.alibaba.doraemon.cache;

import java.io.InputStream;

/**
 * One cache entry as read: its data, its description, its stored length and whether it was
 * written whole.
 */
public interface CacheEntity {

    InputStream getCacheData();

    byte[] getCacheDescription();

    boolean isIntegrity();

    long length();
}
