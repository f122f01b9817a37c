/*
 * Holds one contact as a type code plus three optional member objects, each set and read through
 * its own plain accessor. SearchGlobalBean keeps one of these as the contact of a local-contact
 * row.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** One contact of a given type: a member, a card or a phone-book contact. */
public class HlContacts implements Serializable {
    /**
     * The type code is kept as given, with no check. Nothing here links it to which of the three
     * member fields is filled, and setting one member leaves the other two as they were.
     */
    private int type;
    /**
     * Java serialization writes all three member fields, so each member class must be serializable
     * for a whole contact to serialize.
     */
    private HlContactTaltatraMember hlContactTaltatraMember;
    private HlContactCardMember hlContactCardMember;
    private HlContactContactMember hlContactContactMember;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HlContactTaltatraMember getHlContactTaltatraMember() {
        return hlContactTaltatraMember;
    }

    public void setHlContactTaltatraMember(HlContactTaltatraMember hlContactTaltatraMember) {
        this.hlContactTaltatraMember = hlContactTaltatraMember;
    }

    public HlContactCardMember getHlContactCardMember() {
        return hlContactCardMember;
    }

    public void setHlContactCardMember(HlContactCardMember hlContactCardMember) {
        this.hlContactCardMember = hlContactCardMember;
    }

    public HlContactContactMember getHlContactContactMember() {
        return hlContactContactMember;
    }

    public void setHlContactContactMember(HlContactContactMember hlContactContactMember) {
        this.hlContactContactMember = hlContactContactMember;
    }
}
