package com.calrizo.taltatra.netease.im.cache;

/**
 * One answer of an asynchronous look-up: whether it succeeded, its result and the SDK's code.
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
