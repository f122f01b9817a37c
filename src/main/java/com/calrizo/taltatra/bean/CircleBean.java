package com.calrizo.taltatra.bean;

import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;

/**
 * A circle (an IM team) as listed: its team, avatar, name, member count and the member name a search matched;
 * in the member's own circle list, his role in it (1 created, 3 joined) and how many he created and joined.
 */
public class CircleBean implements Serializable {
    private static final long serialVersionUID = 1;
    private Team team;
    private String avater;
    private String name;
    private int count;
    private String searchName;
    private int roleType;
    private int myCreateCount;
    private int participatedCount;

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getMyCreateCount() {
        return myCreateCount;
    }

    public int getParticipatedCount() {
        return participatedCount;
    }
}
