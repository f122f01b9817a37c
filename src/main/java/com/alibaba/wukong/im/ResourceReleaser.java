package com.alibaba.wukong.im;

/**
 * Frees a value once its last reference is closed.
 */
public interface ResourceReleaser<T> {

    void release(T value);
}
