/*
 * One entry in a list that mixes section headers with member rows. type is fixed at construction
 * as ITEM or SECTION, and text holds the label. A row may carry a team member or a circle member
 * info, set after construction. listPosition and sectionPosition are public ints with no logic
 * here.
 */
package com.calrizo.taltatra.bean;

import cn.taltatra.heliao.idl.circle.CircleMember;

import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * @和我聊天界面的所有@我的item Bean
 */
public class ChatRemindItem {
    // data
    public final int type;
    public TeamMember member;
    public CircleMember.MemberInfo memberInfo;
    public String text;

    public int listPosition;
    public int sectionPosition;


    public static final int ITEM = 0;
    public static final int SECTION = 1;


    public ChatRemindItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public TeamMember getMember() {
        return member;
    }

    public CircleMember.MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMember(TeamMember member) {
        this.member = member;
    }

    public void setMemberInfo(CircleMember.MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the label itself, which is null if text was never set.
     */
    @Override
    public String toString() {
        return text;
    }
}
