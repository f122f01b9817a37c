/*
 * Holds a contact sid and an int deleteType. deleteType can be given only through the constructor,
 * while the sid has its own setter.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 人脉删除或添加的Event
 */
public class ContactDeleteOrAndEvent {

    private String contactSid;

    private int deleteType;

    /**
     * This constructor leaves deleteType at 0 and contactSid null.
     */
    public ContactDeleteOrAndEvent() {
    }

    public ContactDeleteOrAndEvent(int deleteType) {
        this.deleteType = deleteType;
    }

    public String getContactSid() {
        return contactSid;
    }

    public int getDeleteType() {
        return deleteType;
    }

    public void setContactSid(String contactSid) {
        this.contactSid = contactSid;
    }

}
