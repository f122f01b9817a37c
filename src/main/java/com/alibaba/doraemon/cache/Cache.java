package com.alibaba.doraemon.cache;

import java.io.InputStream;

/**
 * The cache artifacts ("CACHE", "IMAGECACHE", ...): entries by key, each with data and a
 * description; huge entries are streamed.
 */
public interface Cache {

    boolean has(String key);

    CacheEntity read(String key);

    boolean write(String key, byte[] data, byte[] description);

    boolean wirteHuge(String key, InputStream in, byte[] description);

    boolean appendHuge(String key, InputStream in, byte[] description);

    boolean remove(String key);

    boolean clear();

    long getCacheSize();

    void setSdcardFactor(float factor);

    void setAppCacheFactor(float factor);

    void setCacheDir(String dir);

    void close();
}
