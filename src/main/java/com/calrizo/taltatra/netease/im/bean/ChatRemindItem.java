/*
 * Models a row that is either a section or an item. type is fixed at construction as SECTION or
 * ITEM, text is returned by toString, and member holds a team member.
 */
package com.calrizo.taltatra.netease.im.bean;

import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * 联系人列表Item
 */
public class ChatRemindItem {

    /**
     * sectionPosition and listPosition are public mutable ints with no logic here; callers must
     * keep them consistent.
     */
    public int sectionPosition;

    public int listPosition;

    public final int type;

    public final static int ITEM = 0;

    public final static int SECTION = 1;


    public TeamMember member;


    public String text;

    public ChatRemindItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public TeamMember getMember() {
        return member;
    }

    public String getText() {
        return text;
    }

    public void setMember(TeamMember member) {
        this.member = member;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
