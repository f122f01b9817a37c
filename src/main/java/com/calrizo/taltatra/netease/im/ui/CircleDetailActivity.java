/*
 * Fetches the team named by "circleId" from the server through TeamDataCache and fills the shared
 * layout when the answer arrives. On failure it shows a not-found text; on success it shows the
 * name and member count, and only for a member does it reveal a button that opens ChatActivity for
 * the team session.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.cache.SimpleCallback;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * A circle (an IM team) shared in a chat ("circleId"): its name and size; a member enters its chat.
 */
public class CircleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_im_info_list);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue("圈子详情");
        // fetchTeamById also caches the team and notifies team observers before this callback
        // runs.
        TeamDataCache.getInstance().fetchTeamById(getIntent().getStringExtra("circleId"), new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team team, int code) {
                // success is false for an error code or a null team, so team is non-null past this
                // point.
                if (!success) {
                    ((TextView) findViewById(R.id.im_info_text)).setText("圈子不存在");
                    return;
                }
                ((TextView) findViewById(R.id.im_info_text)).setText(team.getName() + "(" + team.getMemberCount() + ")");
                Button enter = (Button) findViewById(R.id.im_info_button);
                // For a non-member the button is left untouched.
                if (team.isMyTeam()) {
                    enter.setText("进入群聊");
                    enter.setVisibility(View.VISIBLE);
                    enter.setOnClickListener(v -> {
                        Intent intent = new Intent(CircleDetailActivity.this, ChatActivity.class);
                        // ChatActivity gets the team id, the Team session type as its int value,
                        // and the team name and icon as the chat's title and picture.
                        intent.putExtra("sessionId", team.getId());
                        intent.putExtra("sessionType", SessionTypeEnum.Team.getValue());
                        intent.putExtra("userName", team.getName());
                        intent.putExtra("userFace", team.getIcon());
                        startActivity(intent);
                    });
                }
            }
        });
    }
}
