/*
 * Builds the line shown in a team chat for a team notification. The line is chosen from the
 * attachment's type, and accounts are named by their cached user name, or by the account id if
 * none is cached.
 */
package com.calrizo.taltatra.netease.im.util;

import android.text.TextUtils;

import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The line shown in a team chat for a team event (members invited, left, removed...).
 */
public class TeamNotificationHelper {

    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        if (attachment == null) {
            // A null attachment gives an empty line, the same as a type with no case here.
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String account : attachment.getTargets()) {
            names.add(nameOf(account));
        }
        // Target names are joined with "、", e.g. "A、B".
        String targets = TextUtils.join("、", names);
        String type = attachment.getType();
        if ("InviteMember".equals(type)) {
            return nameOf(fromAccount) + "邀请" + targets + "加入了群聊";
        } else if ("KickMember".equals(type)) {
            return targets + "已被移出群聊";
        } else if ("LeaveTeam".equals(type)) {
            return nameOf(fromAccount) + "退出了群聊";
        } else if ("UpdateTeam".equals(type)) {
            return nameOf(fromAccount) + "更新了群资料";
        }
        // Any other notification type gives an empty line.
        return "";
    }

    private static String nameOf(String account) {
        NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(account);
        // A user with no cached info or an empty name is shown by account id.
        return info == null || TextUtils.isEmpty(info.getName()) ? account : info.getName();
    }
}
