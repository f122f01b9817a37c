/*
 * Mutable holder of a flag, notice text, a count and action text, all filled through setters after
 * the empty constructor.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 刷新首页匿名event
 *
 */

public class AnonymousRefreshEvent {

    private boolean flag;
    private String notice;
    /**
     * Primitive int, so a count that was never set reads as 0.
     */
    private int count;
    private String actionText;

    public AnonymousRefreshEvent() {
    }

    public int getCount() {
        return count;
    }

    public String getNotice() {
        return notice;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
