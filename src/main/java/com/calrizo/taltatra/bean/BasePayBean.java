/*
 * Holds one payment flag, which stays false until setHasPay(true) is called.
 */
package com.calrizo.taltatra.bean;

public class BasePayBean {
    private boolean hasPay;

    public boolean isHasPay() {
        return hasPay;
    }

    public void setHasPay(boolean hasPay) {
        this.hasPay = hasPay;
    }
}
