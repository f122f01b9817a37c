/*
 * Models one row of the global search list. The row kind comes from type together with the title
 * and footer flags, and the matching payload sits in one of five fields. The class only stores
 * these values, so keeping type and the filled payload consistent is up to whoever builds the row.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * One row of the global search list: by type a recommended member, a local contact (1), a member
 * (2), a member's circle (3) or a circle (5); a title or footer row of its section.
 */
public class SearchGlobalBean implements Serializable {
    /**
     * The type code is stored as given. Nothing clears the payload fields that do not match it.
     */
    private int type;
    /**
     * Both flags default to false and are independent, so a row could have both set. The setters
     * are named setIsTitle and setIsFooter, not setTitle and setFooter.
     */
    private boolean isTitle;
    private boolean isFooter;
    /**
     * These five payload fields are all null until set, and any number of them may be filled at
     * once. Readers should pick the field by type and check it for null.
     */
    private HlContacts contact;
    private MemberList memberList;
    private MemberCircle memberCircleList;
    /**
     * CircleList and every other payload type is written by Java serialization with the row, so
     * each must be serializable.
     */
    private CircleList circleList;
    private SearchRecommendedBean searchRecommended;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setIsFooter(boolean isFooter) {
        this.isFooter = isFooter;
    }

    public HlContacts getContact() {
        return contact;
    }

    public void setContact(HlContacts contact) {
        this.contact = contact;
    }

    public MemberList getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberList memberList) {
        this.memberList = memberList;
    }

    public MemberCircle getMemberCircleList() {
        return memberCircleList;
    }

    public void setMemberCircleList(MemberCircle memberCircleList) {
        this.memberCircleList = memberCircleList;
    }

    public CircleList getCircleList() {
        return circleList;
    }

    public void setCircleList(CircleList circleList) {
        this.circleList = circleList;
    }

    public SearchRecommendedBean getSearchRecommended() {
        return searchRecommended;
    }

    public void setSearchRecommended(SearchRecommendedBean searchRecommended) {
        this.searchRecommended = searchRecommended;
    }
}
