package com.alibaba.mtl.appmonitor.model;

/**
 * Stand-in for AppMonitor's DimensionSet (analytics SDK that can't be had).
 */
public class DimensionSet {
}
