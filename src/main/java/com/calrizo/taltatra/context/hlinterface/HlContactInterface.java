package com.calrizo.taltatra.context.hlinterface;

/**
 * Callbacks of the contact helpers in HlContactsUtils.
 */
public interface HlContactInterface {

    /** The often-used contacts have been put into the caller's list. */
    interface GetOftenUsedContacts {
        void onComplete();
    }
}
