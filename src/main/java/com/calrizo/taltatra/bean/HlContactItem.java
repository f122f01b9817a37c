package com.calrizo.taltatra.bean;

/**
 * One row of the grouped contact list: type 0 a contact, 1 a section header (its letter in text),
 * 2 a tag, 3 the add-tag row.
 */
public class HlContactItem {
    public int type;
    private String text;
    private HlContacts hlContacts;
    private ContactDistribution tags;

    public HlContactItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public HlContacts getHlContacts() {
        return hlContacts;
    }

    public void setHlContacts(HlContacts hlContacts) {
        this.hlContacts = hlContacts;
    }

    public ContactDistribution getTags() {
        return tags;
    }

    public void setTags(ContactDistribution tags) {
        this.tags = tags;
    }
}
