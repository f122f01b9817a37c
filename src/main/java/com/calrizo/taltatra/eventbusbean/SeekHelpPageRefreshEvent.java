/*
 * Serializable holder of an int type set once in the constructor and exposed only through an
 * equality test.
 */
package com.calrizo.taltatra.eventbusbean;

import java.io.Serializable;

/**
 * 求助页面刷新Event
 *
 */
public class SeekHelpPageRefreshEvent implements Serializable {

    private int type;
    private Object attachData;//追加参数

    public SeekHelpPageRefreshEvent(int type) {
        this.type = type;
    }

    /**
     * For example, an event built with 2 gives true for matchesType(2) and false for
     * matchesType(3).
     */
    public boolean matchesType(int t){
        return type == t;
    }
}
