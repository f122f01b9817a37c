package com.alibaba.doraemon.utils;

/**
 * Android's LruCache under the name the libraries use.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
