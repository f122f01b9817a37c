/*
 * Mutable holder of one contactSid string, which stays null until setContactSid is called.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 删除人脉的Event
 *
 */
public class DeleteContactEvent {

    private String contactSid;

    public String getContactSid() {
        return contactSid;
    }

    public void setContactSid(String contactSid) {
        this.contactSid = contactSid;
    }

}
