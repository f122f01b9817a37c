/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 第一次进入匿名互动导引页
 *
 */
public class AnonymousGuideEvent {


    public AnonymousGuideEvent() {
    }

}
