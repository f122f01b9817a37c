/*
 * A plain Serializable holder for one member shown among the contacts, with no logic: every field
 * is read and written through its getter and setter. With no explicit serialVersionUID the JVM
 * derives the serial id from the class shape, so changing members breaks reading older serialized
 * copies.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** A member among the contacts. */
public class HlContactTaltatraMember implements Serializable {
    /**
     * Three separate identifiers, the int id, the string sid and the int imId; nothing here ties
     * them together.
     */
    private int id;
    private String sid;
    private int imId;
    private String name;
    private String userface;
    private String title;
    private String company;
    /**
     * getMobile returns the number whatever showMobile holds; deciding whether to show it is left
     * to the caller.
     */
    private String mobile;
    private int accountType;
    private boolean realname;
    private boolean showMobile;
    private boolean imValid;
    /**
     * initial, fullPinYin and initialOfFullPinYin are stored as given and not computed from name,
     * so setting a new name leaves them unchanged.
     */
    private String initial;
    private String fullPinYin;
    private String initialOfFullPinYin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getImId() {
        return imId;
    }

    public void setImId(int imId) {
        this.imId = imId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean isRealname() {
        return realname;
    }

    public void setRealname(boolean realname) {
        this.realname = realname;
    }

    public boolean isShowMobile() {
        return showMobile;
    }

    public void setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;
    }

    public boolean isImValid() {
        return imValid;
    }

    public void setImValid(boolean imValid) {
        this.imValid = imValid;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getFullPinYin() {
        return fullPinYin;
    }

    public void setFullPinYin(String fullPinYin) {
        this.fullPinYin = fullPinYin;
    }

    public String getInitialOfFullPinYin() {
        return initialOfFullPinYin;
    }

    public void setInitialOfFullPinYin(String initialOfFullPinYin) {
        this.initialOfFullPinYin = initialOfFullPinYin;
    }
}
