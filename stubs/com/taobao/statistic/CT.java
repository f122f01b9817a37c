package com.taobao.statistic;

/**
 * Stand-in for the user-tracking SDK's control types (analytics SDK that can't be had).
 */
public enum CT {
    Button
}
