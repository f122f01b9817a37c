/*
 * Mutable holder that pairs a success flag with an AnonymousBean and an int position; all three
 * are filled through setters after the empty constructor.
 */
package com.calrizo.taltatra.eventbusbean;

import com.calrizo.taltatra.bean.AnonymousBean;

/**
 * 刷新匿名列表
 *
 */

public class AnonymousReleaseEvent {

    private boolean success;
    private AnonymousBean anonymousBean;
    /**
     * Defaults to 0 when unset, so an unset position cannot be told apart from one explicitly set
     * to 0.
     */
    private int position;

    public AnonymousReleaseEvent() {
    }

    public AnonymousBean getAnonymousBean() {
        return anonymousBean;
    }

    public int getPosition() {
        return position;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setAnonymousBean(AnonymousBean anonymousBean) {
        this.anonymousBean = anonymousBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
