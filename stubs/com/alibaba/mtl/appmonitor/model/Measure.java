package com.alibaba.mtl.appmonitor.model;

/**
 * Stand-in for AppMonitor's Measure (analytics SDK that can't be had): a named measure.
 */
public class Measure {

    private final String name;

    public Measure(String name) {
        this.name = name;
    }
}
