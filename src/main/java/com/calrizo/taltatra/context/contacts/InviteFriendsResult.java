/*
 * Holds the state, message and invite count of an invite-friends result, exposed read-only through
 * getters.
 */
package com.calrizo.taltatra.context.contacts;

/**
 * Description: 邀请好友的返回结果
 */
public class InviteFriendsResult {
    private int state;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getState() {

        return state;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    private int inviteCount;

}
