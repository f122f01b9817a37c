package com.alibaba.mtl.appmonitor;

/**
 * Stand-in for an AppMonitor duration transaction (analytics SDK that can't be had): records
 * nothing.
 */
public class Transaction {

    public void begin(String measureName) {
    }

    public void end(String measureName) {
    }
}
