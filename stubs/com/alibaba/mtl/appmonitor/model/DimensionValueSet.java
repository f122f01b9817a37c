package com.alibaba.mtl.appmonitor.model;

/**
 * Stand-in for AppMonitor's DimensionValueSet (analytics SDK that can't be had).
 */
public class DimensionValueSet {
}
