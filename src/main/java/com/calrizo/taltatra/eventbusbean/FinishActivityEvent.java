/*
 * Field-free type with an empty constructor; it carries no data.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 关闭页面的Event
 *
 */
public class FinishActivityEvent {

    public FinishActivityEvent() {
    }
}
