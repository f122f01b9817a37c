/*
 * Creates an Advanced team through the IM SDK, named after the current member and with no one
 * invited, and on success opens its chat in ChatActivity. Both a failure code and an exception
 * show the same error toast. The result arrives through the SDK callback, so the calling activity
 * is only used after creation answers.
 */
package com.calrizo.taltatra.netease.im.util;

import android.app.Activity;
import android.content.Intent;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * New circle from the chat tab's menu: an IM team of the current member, whose chat is then opened.
 */
public class TeamUtil {

    public static void createTeam(final Activity activity) {
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // The new team takes the current member's own name.
        fields.put(TeamFieldEnum.Name, TaltatraApplication.getInstance().getUserInfo().getName());
        // An empty invite list, so the creator is the only member at first.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", new ArrayList<String>())
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        Intent intent = new Intent(activity, ChatActivity.class);
                        // ChatActivity opens the team session from these three extras: the team
                        // id, the Team session type's int value and the team name.
                        intent.putExtra("sessionId", team.getId());
                        intent.putExtra("sessionType", SessionTypeEnum.Team.getValue());
                        intent.putExtra("userName", team.getName());
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure code is not shown; every failure gives the same generic
                        // toast.
                        ToastUtil.showErrorToast(activity);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.showErrorToast(activity);
                    }
                });
    }
}
