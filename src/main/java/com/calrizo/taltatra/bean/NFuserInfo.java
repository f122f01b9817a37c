/*
 * Describes the member a new-friend request comes from: sid, name, avatar, title, company and
 * account flags, plus a type, a color index and a short name. It is held by NewFriendsInfo and set
 * and read through plain accessors with no checks.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** The member a new-friend request is from. */
public class NFuserInfo implements Serializable {
    private String sid;
    private String name;
    private String userface;
    private int accountType;
    /**
     * The accessors are named isRealName and setRealName, with a capital N, while the search beans
     * use isRealname. Code or mappers copying between these beans must follow each spelling.
     */
    private boolean realName;
    private String title;
    private String company;
    /**
     * An int code kept as given. It defaults to 0 and has no range check.
     */
    private int type;
    /**
     * An int index kept as given, with no bounds check here. Code that uses it to pick from a list
     * has to keep it in range itself.
     */
    private int colorIndex;
    /**
     * A display string kept as given. Nothing here derives it from name.
     */
    private String shortName;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
