/*
 * Serializable, immutable holder of an unread count fixed by the constructor and read through
 * getUnreadCount.
 */
package com.calrizo.taltatra.eventbusbean;

import java.io.Serializable;

/**
 * 求助小助手消息未读计数发生改变Event通知
 */

public class SeekHelpMsgUnreadEvent implements Serializable {

    private int unreadCount;
    public SeekHelpMsgUnreadEvent(int unreadCount) {
        super();
        this.unreadCount = unreadCount;
    }
    public int getUnreadCount() {
        return unreadCount;
    }
}
