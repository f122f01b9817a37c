/*
 * Holds one int count, fixed once by the constructor.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 新朋友数量的event
 *
 */
public class NewFriendCountEvent {

    private int newFriendCount;

    public NewFriendCountEvent(int newFriendCount) {
        this.newFriendCount = newFriendCount;
    }

}
