/*
 * Describes one member the search recommends. The class has getters only and no setters or
 * constructor, so its fields are filled only by deserialization or reflection. Otherwise they stay
 * null, 0 and false.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** A member the search recommends: who, their title and company, account type and real-name mark. */
public class SearchRecommendedBean implements Serializable {
    private String sid;
    private String name;
    private String userface;
    private String title;
    private String company;
    /**
     * Defaults to 0 when the incoming data lacks this field.
     */
    private int accountType;
    /**
     * Named realname in lowercase, as in MemberList, unlike NFuserInfo's realName.
     */
    private boolean realname;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getUserface() {
        return userface;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public int getAccountType() {
        return accountType;
    }

    public boolean isRealname() {
        return realname;
    }
}
