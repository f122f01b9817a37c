package com.calrizo.taltatra.dto;

/**
 * A list of contacts (missing from the first commit); only its Member type is used, by MobileCardContact
 * (the member whose mobile card is asked for), which reads none of its fields.
 */
public class ContactList {

    public static class Member {
    }
}
