/*
 * Serializable holder of two mobile strings and a state code, with getters only. No setters or
 * constructors are declared, so the fields stay null and 0 unless filled reflectively or by
 * deserialization.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class UserMobileBean implements Serializable {
    private String mobile;
    private String spMobile;
    private int state;

    public String getMobile() {
        return this.mobile;
    }

    public String getSpMobile() {
        return this.spMobile;
    }

    public int getState() {
        return this.state;
    }
}
