/*
 * Shows a team chat's settings screen: a header with the team's name and its waiting join-request
 * count, and below it the names of the team's members. The team comes from the "team" extra;
 * without it, the id is taken from "imConversationId" and the header shows that id instead of a
 * name. The member list is fetched through the team cache, and the list view is filled from its
 * callback.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A team chat's settings: the team ("team"), its join requests waiting ("unReadCount") and members.
 */
public class CircleSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_im_info_list);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue("群设置");
        Team team = (Team) getIntent().getSerializableExtra("team");
        // With no Team extra, the id falls back to the conversation id, so the member fetch still
        // works on an id alone.
        String teamId = team != null ? team.getId() : getIntent().getStringExtra("imConversationId");
        ((TextView) findViewById(R.id.im_info_text)).setText((team == null ? teamId : team.getName())
                + "  入群申请：" + getIntent().getIntExtra("unReadCount", 0));
        ListView listView = (ListView) findViewById(R.id.im_info_list);
        // The adapter is only set inside this callback, so the list stays empty until the member
        // fetch answers.
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, (success, result, code) -> {
            List<String> names = new ArrayList<>();
            for (TeamMember member : result) {
                NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
                // A member with no cached user info is listed by account id, so a row is shown for
                // every member.
                names.add(info == null ? member.getAccount() : info.getName());
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
    }
}
