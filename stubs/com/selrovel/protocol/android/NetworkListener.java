package com.selrovel.protocol.android;

/**
 * Stand-in for the IM transport's connection listener (its gateway can't be had).
 */
public interface NetworkListener {

    void onNetworkUnavailable();

    void onRequest(long messageId, long connectionId, String operatorId);

    void onConnected();

    void onConnectFailed(Exception error);

    void onDisconnected(Exception error);
}
