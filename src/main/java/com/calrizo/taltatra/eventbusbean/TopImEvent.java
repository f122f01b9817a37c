/*
 * Has no fields, so only the type of an instance conveys anything.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 聊天置顶
 *
 */
public class TopImEvent {


    public TopImEvent() {
    }


}
