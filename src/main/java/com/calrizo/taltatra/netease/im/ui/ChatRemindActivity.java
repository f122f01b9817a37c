/*
 * Lists the team members passed in the "list" extra and returns the tapped one to the caller.
 * initData skips members no longer in the team and builds two parallel lists, so a tap position
 * indexes both. Names come from the profile cache, falling back to the account.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the team member to remind ("@"): returns his name ("name") and account ("openId").
 */
public class ChatRemindActivity extends BaseActivity {
    /**
     * members and names stay index-aligned: each add to one is paired with an add to the other.
     */
    private final List<TeamMember> members = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_im_info_list);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        super.initData();
        setTextValue("选择提醒的人");
        List<TeamMember> list = (List<TeamMember>) getIntent().getSerializableExtra("list");
        if (list != null) {
            for (TeamMember member : list) {
                if (member.isInTeam()) {
                    // Only the local cache is read, with no remote fetch, so an uncached member is
                    // shown by his account.
                    NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
                    members.add(member);
                    names.add(info == null ? member.getAccount() : info.getName());
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.im_info_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The position picks the label for "name" and the account for "openId"; the result is
        // RESULT_OK.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("name", names.get(position));
            data.putExtra("openId", members.get(position).getAccount());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
