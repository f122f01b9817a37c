/*
 * Has no fields; only the type of an instance conveys anything.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 记录会员浏览历史的event
 *
 */
public class RecordMemberHistoryEvent {


    public RecordMemberHistoryEvent() {
    }


}
