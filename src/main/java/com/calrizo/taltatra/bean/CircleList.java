/*
 * A plain Serializable holder for one circle in search results, with no logic of its own. It
 * declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing a member makes earlier serialized copies unreadable.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;
import java.util.List;

/** A circle in search results. */
public class CircleList implements Serializable {
    /**
     * The circle is identified twice, by this int id and by the string imConversationId; nothing
     * here links or checks the two.
     */
    private int id;
    private String imConversationId;
    private String creatorMemberId;
    private String name;
    private String note;
    private int joinType;
    private String avatar;
    private int memberCount;
    /**
     * memberCountAboveMax is stored as received and never recomputed from memberCount and
     * memberMaxCount, so the three can disagree if one of them is set alone.
     */
    private int memberMaxCount;
    private boolean memberCountAboveMax;
    /**
     * memberExists and requestExists are independent flags; both stay false until set.
     */
    private boolean memberExists;
    private boolean requestExists;
    /**
     * position is plain stored data; nothing here keeps it in step with where the object sits in a
     * list.
     */
    private int position;
    /**
     * May be null until set; the getter returns the same list object that was set, so changes made
     * through either reference are seen by both.
     */
    private List<String> listSearchMembers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImConversationId() {
        return imConversationId;
    }

    public void setImConversationId(String imConversationId) {
        this.imConversationId = imConversationId;
    }

    public String getCreatorMemberId() {
        return creatorMemberId;
    }

    public void setCreatorMemberId(String creatorMemberId) {
        this.creatorMemberId = creatorMemberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMemberMaxCount() {
        return memberMaxCount;
    }

    public void setMemberMaxCount(int memberMaxCount) {
        this.memberMaxCount = memberMaxCount;
    }

    public boolean isMemberCountAboveMax() {
        return memberCountAboveMax;
    }

    public void setMemberCountAboveMax(boolean memberCountAboveMax) {
        this.memberCountAboveMax = memberCountAboveMax;
    }

    public boolean isMemberExists() {
        return memberExists;
    }

    public void setMemberExists(boolean memberExists) {
        this.memberExists = memberExists;
    }

    public boolean isRequestExists() {
        return requestExists;
    }

    public void setRequestExists(boolean requestExists) {
        this.requestExists = requestExists;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getListSearchMembers() {
        return listSearchMembers;
    }

    public void setListSearchMembers(List<String> listSearchMembers) {
        this.listSearchMembers = listSearchMembers;
    }
}
