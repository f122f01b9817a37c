/*
 * Pairs one ContactList.Member, held as userInfo, with an int state. getUserInfo returns the
 * stored Member reference, which is null until set.
 */
package com.calrizo.taltatra.bean;

import com.calrizo.taltatra.dto.ContactList;

/**
 * 手机名片请求bean
 */
public class MobileCardContact {
    private ContactList.Member userInfo;
    private int state;

    public ContactList.Member getUserInfo() {
        return userInfo;
    }

    public int getState() {
        return state;
    }

    public void setUserInfo(ContactList.Member userInfo) {
        this.userInfo = userInfo;
    }

    public void setState(int state) {
        this.state = state;
    }
}
