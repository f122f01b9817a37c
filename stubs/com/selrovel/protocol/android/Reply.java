package com.selrovel.protocol.android;

/**
 * Stand-in for the IM transport's reply callback (its gateway can't be had).
 */
public interface Reply<T> {

    void on(T reply);
}
