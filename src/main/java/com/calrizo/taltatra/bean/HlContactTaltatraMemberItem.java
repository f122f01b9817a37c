package com.calrizo.taltatra.bean;

/**
 * One row of the contact picker: type 0 a row (a contact, or an entry such as the group chats),
 * 1 a section header (its letter in text); id the contact's id or the entry's name ("py" for a
 * header, "circle" for the group chats). selected marks a contact picked in multi-select.
 */
public class HlContactTaltatraMemberItem {
    public int type;
    public String text;
    public String id;
    public int sectionPosition;
    public int listPosition;
    public boolean selected;
    private HlContactTaltatraMember hlContactTaltatraMember;

    public HlContactTaltatraMemberItem(int type, String text, String id) {
        this.type = type;
        this.text = text;
        this.id = id;
    }

    public HlContactTaltatraMember getHlContactTaltatraMember() {
        return hlContactTaltatraMember;
    }

    public void setHlContactTaltatraMember(HlContactTaltatraMember hlContactTaltatraMember) {
        this.hlContactTaltatraMember = hlContactTaltatraMember;
    }

    /** The text the list's row shows. */
    @Override
    public String toString() {
        return text;
    }
}
