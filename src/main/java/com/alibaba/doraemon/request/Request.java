package com.alibaba.doraemon.request;

/**
 * The "REQUEST" artifact: one download, cached under its cache key.
 */
public interface Request {

    String getCacheKey();
}
