/*
 * Field-free type; an instance carries no data beyond its class.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 人脉置顶
 *
 */
public class TopContactEvent {


    public TopContactEvent() {
    }


}
