/*
 * A serializable search result that holds three independent arrays, circles, member circles and
 * members, together with a state code and an end flag. Nothing links the three arrays or checks
 * them for null, and accessors return the stored arrays themselves.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class SearchRenmai implements Serializable {
    /**
     * Fixing the identifier at 1 keeps older serialized forms readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1;
    private CircleList[] circleList;
    private boolean isEnd;
    private MemberCircle[] memberCircleList;
    private MemberList[] memberList;
    private int state;

    public CircleList[] getCircleList() {
        return this.circleList;
    }

    public MemberCircle[] getMemberCircleList() {
        return this.memberCircleList;
    }

    public MemberList[] getMemberList() {
        return this.memberList;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Paired with setEnd, so the bean property name is end.
     */
    public boolean isEnd() {
        return this.isEnd;
    }

    public void setCircleList(CircleList[] circleList) {
        this.circleList = circleList;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setMemberCircleList(MemberCircle[] memberCircleList) {
        this.memberCircleList = memberCircleList;
    }

    public void setMemberList(MemberList[] memberList) {
        this.memberList = memberList;
    }

    public void setState(int state) {
        this.state = state;
    }
}
