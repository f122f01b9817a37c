package com.alibaba.wukong.im;

/**
 * Samples of one caller/callee pair: their count and total duration.
 */
public class PerfStat {

    public int count;
    public double total;
}
