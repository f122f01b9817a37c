/*
 * Field-free type; an instance carries no data beyond its class.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 未读消息event
 *
 */
public class AnonymousUnreadMessageEvent {


    public AnonymousUnreadMessageEvent() {
    }


}
