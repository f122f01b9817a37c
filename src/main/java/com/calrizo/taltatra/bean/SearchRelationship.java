/*
 * A serializable page of relationship search results: a state code, a limit, an end-of-results
 * flag and an array of MemberList entries. Accessors read and write fields directly, without
 * copying the array.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class SearchRelationship implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7616454345512833252L;
    private boolean isEnd;
    private int limit;
    private MemberList[] memberList;
    private int state;

    public int getLimit() {
        return this.limit;
    }

    public MemberList[] getMemberList() {
        return this.memberList;
    }

    public int getState() {
        return this.state;
    }

    /**
     * With the isEnd and setEnd pair, the JavaBeans property name is end, not isEnd.
     */
    public boolean isEnd() {
        return this.isEnd;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMemberList(MemberList[] memberList) {
        this.memberList = memberList;
    }

    public void setState(int state) {
        this.state = state;
    }
}
