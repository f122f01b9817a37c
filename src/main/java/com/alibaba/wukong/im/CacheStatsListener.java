package com.alibaba.wukong.im;

/**
 * Hears the cost of the file cache's reads and writes.
 */
public interface CacheStatsListener {

    void onRead(boolean hit);

    void onReadTime(long ms);

    void onWrite(long ms, long length);
}
