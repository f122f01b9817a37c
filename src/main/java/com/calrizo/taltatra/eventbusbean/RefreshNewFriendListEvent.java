/*
 * Field-free type; an instance means nothing beyond its class.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 刷新新朋友列表EventBus
 *
 */
public class RefreshNewFriendListEvent {

    public RefreshNewFriendListEvent() {
    }
}
