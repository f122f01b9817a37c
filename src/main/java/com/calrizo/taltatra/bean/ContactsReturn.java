package com.calrizo.taltatra.bean;

/** The server's answer about the phone's contacts: one ContactResult per contact. */
public class ContactsReturn {

    /** One contact of the phone's address book as the server found it. */
    public static class ContactResult {
    }
}
