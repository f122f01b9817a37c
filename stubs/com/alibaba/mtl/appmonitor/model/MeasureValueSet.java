package com.alibaba.mtl.appmonitor.model;

/**
 * Stand-in for AppMonitor's MeasureValueSet (analytics SDK that can't be had).
 */
public class MeasureValueSet {
}
