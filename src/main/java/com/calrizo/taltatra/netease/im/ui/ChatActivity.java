/*
 * Hosts one chat session in a ChatFragment built from the intent's session id, type, user details,
 * optional anchor message and keyword, and keeps the title bar in step with it. onCreate finishes
 * at once when the session id is empty. Otherwise it replaces any fragment left under the
 * chatFragment tag, then registers the observers that match the session type and an EventBus
 * subscriber; onDestroy unregisters both. For team sessions, onResume takes the team from
 * TeamDataCache or fetches it. updateTeam then passes the team to the fragment and writes its name
 * and member count into the title. Touch events go to registered listeners before normal dispatch,
 * and the back key goes only to the back listener.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.ChangeChatTitleEvent;
import com.calrizo.taltatra.netease.im.cache.SimpleCallback;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.netease.im.uinfo.UserInfoHelper;
import com.calrizo.taltatra.netease.im.uinfo.UserInfoObservable;
import com.calrizo.taltatra.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {
    /**
     * Receives each touch event the activity dispatches, before the view hierarchy sees it.
     */
    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }
    // 当前会话信息
    private String sessionId; // 联系人账号
    private int sessionType; // P2P、Team
    private Team team;
    private ArrayList<MyTouchListener> touchListeners = new ArrayList<MyTouchListener>();
    private ChatFragment chatFragment;
    private onBackListener backListener;

    public interface onBackListener {
        void onBack();
    }

    public void addTouchListener(MyTouchListener listener) {
        touchListeners.add(listener);
    }

    public void setBackListener(onBackListener backListener){
        this.backListener = backListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners return nothing, so they cannot consume the event; dispatch always continues to
        // the super call.
        for (MyTouchListener listener : touchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onBackPressed() {
        // The default back behaviour is not invoked. Back is handled only by the registered
        // listener, which has to be set before the key is pressed.
        backListener.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_chat);
        if (getIntent() == null) {
            return;
        }
        sessionId = getIntent().getStringExtra("sessionId");
        // Defaults to None when absent. Neither observer branch nor the team load in onResume
        // matches that type.
        sessionType = getIntent().getIntExtra("sessionType", SessionTypeEnum.None.getValue());
        String userName = getIntent().getStringExtra("userName");
        String userFace = getIntent().getStringExtra("userFace");
        IMMessage anchor = (IMMessage) getIntent().getSerializableExtra("searchMessage");
        String keyword = getIntent().getStringExtra("keyword");
        // Returning here also skips adding the fragment and registering observers and the EventBus
        // subscriber.
        if (sessionId == null || TextUtils.isEmpty(sessionId)) {
            ToastUtil.showToast(this, "会话消息获取异常，请重试");
            finish();
            return;
        }

        // A fragment kept under the same tag, for example after the activity is recreated, is
        // removed, so only the new ChatFragment stays in the container.
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag("chatFragment");
        if (oldFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(oldFragment).commit();
        }

        chatFragment = ChatFragment.newInstance(sessionId, sessionType, userName, userFace, anchor, keyword);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.containerFrameLayout, chatFragment, "chatFragment")
                .commit();
        // Registration comes after chatFragment is assigned, because the team member observer
        // calls into it.
        registerObservers(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        registerObservers(false);
        if (chatFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(chatFragment);
        }
    }

    /**
     * Delivered on the main thread by EventBus. It replaces the title text set by updateTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeChatTitleEvent event) {
        setTextValue(event.getTitle());
    }

    // 注册或注销用户信息、群组数据观察者
    private void registerObservers(boolean register) {
        // Only P2P and Team sessions register anything; any other type leaves both paths
        // untouched.
        if (sessionType == SessionTypeEnum.P2P.getValue()) {
            if (register) {
                UserInfoHelper.registerObserver(userInfoObserver);
            } else {
                UserInfoHelper.unregisterObserver(userInfoObserver);
            }
        } else if (sessionType == SessionTypeEnum.Team.getValue()) {
            if (register) {
                TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataObserver);
                TeamDataCache.getInstance().registerTeamMemberDataChangedObserver(teamMemberObserver);
            } else {
                TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataObserver);
                TeamDataCache.getInstance().unregisterTeamMemberDataChangedObserver(teamMemberObserver);
            }
        }
    }

    UserInfoObservable.UserInfoObserver userInfoObserver = new UserInfoObservable.UserInfoObserver() {
    };

    TeamDataCache.TeamDataChangedObserver teamDataObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // team stays null until updateTeam first runs, so change notices arriving before the
            // team is loaded are dropped. The load in onResume reads current data anyway.
            if (team == null) {
                return;
            }

            // Teams are matched by id, and the loop stops at the first match.
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeam(t);
                    break;
                }
            }
        }

        @Override
        public void onTeamChanged(Team t) {
            if (t == null || team == null) {
                return;
            }

            if (t.getId().equals(team.getId())) {
                updateTeam(t);
            }
        }
    };

    TeamDataCache.TeamMemberDataChangedObserver teamMemberObserver = new TeamDataCache.TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Any member update or removal refreshes the fragment's adapter; the members are not
            // filtered by this session's team.
            chatFragment.refreshAdapter();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            chatFragment.refreshAdapter();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title and the fragment's team are refreshed after returning
        // from another screen.
        if (sessionType == SessionTypeEnum.Team.getValue()) {
            loadTeam();
        }
    }

    private void loadTeam() {
        // The cached team is used when present. Otherwise it is fetched, and a failed fetch or a
        // null result shows a toast and closes the chat.
        Team t = TeamDataCache.getInstance().getTeamById(sessionId);
        if (t != null) {
            updateTeam(t);
        } else {
            TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team t, int code) {
                    if (success && t != null) {
                        updateTeam(t);
                    } else {
                        ToastUtil.showToast(ChatActivity.this, "获取群组信息失败!");
                        ChatActivity.this.finish();
                    }
                }
            });
        }
    }

    private void updateTeam(Team team) {
        if (team == null) {
            return;
        }

        this.team = team;
        // The field is stored before the title update, because updateTitle reads this.team rather
        // than the argument.
        chatFragment.setTeam(team);
        updateTitle();
    }

    // 更新标题栏
    private void updateTitle() {
        if (team != null) {
            // For example, a team named Study with 12 members gives the title Study(12).
            setTextValue(team.getName() + "(" + team.getMemberCount() + ")");
        }
    }
}
