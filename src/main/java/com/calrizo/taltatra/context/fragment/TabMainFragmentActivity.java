/*
 * Hosts the four bottom tabs in one container. Each tab's fragment is created on first selection
 * and afterwards only hidden or shown, so a tab keeps its state while another is on screen. The
 * radio group's checked-change callback maps the checked id to an index through TAB_IDS and calls
 * showTab, which records the shown tab in currentTab. Intent extras are handled at start and again
 * in onNewIntent, and the server config is fetched once at start.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.personal.PersonalFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The main screen: a bottom tab bar (messages, contacts, dynamics, mine), each tab showing its
 * fragment. Extras: toSystemMsgActivity goes on to the system messages; fromSystemMsg comes back
 * to the messages tab.
 */
public class TabMainFragmentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TAB_IDS = {R.id.tab_im, R.id.tab_friend, R.id.tab_dynamic, R.id.tab_mine};

    private RadioGroup tabGroup;
    /**
     * Cache of the tab fragments, indexed like TAB_IDS. An entry stays null until its fragment is
     * created or found again in the fragment manager.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_tab_main);
    }

    @Override
    protected void findView() {
        super.findView();
        tabGroup = (RadioGroup) findViewById(R.id.tab_main_bottom_view);
    }

    @Override
    protected void initData() {
        super.initData();
        tabGroup.check(R.id.tab_im);
        // showTab is also called directly here. A later call for the same tab through the listener
        // returns early because currentTab already matches.
        showTab(0);
        handleExtras(getIntent());
        // The server's limits (dynamic and comment lengths, ...) that every tab's screens read
        UserInfo user = getTaltatraApplication().getUserInfo();
        if (user != null) {
            new GetConfigTask(this).execute(user.getSid(), user.getAdSId());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the new extras.
        setIntent(intent);
        handleExtras(intent);
    }

    private void handleExtras(Intent intent) {
        if (intent.getBooleanExtra("fromSystemMsg", false)) {
            // Checking the radio button goes through onCheckedChanged, which shows the messages
            // tab.
            tabGroup.check(R.id.tab_im);
        }
        if (intent.getBooleanExtra("toSystemMsgActivity", false)) {
            startActivity(new Intent(this, com.calrizo.taltatra.netease.im.ui.SystemMsgActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not in TAB_IDS shows nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    /** The fragment of each tab. */
    protected Fragment createTabFragment(int tabId) {
        if (tabId == R.id.tab_im) {
            Fragment sessions = new com.calrizo.taltatra.netease.im.ui.SessionListFragment();
            // Marked visible at creation because this tab is the one shown at start.
            sessions.setUserVisibleHint(true);
            return sessions;
        } else if (tabId == R.id.tab_friend) {
            return new ContactsFragment();
        } else if (tabId == R.id.tab_dynamic) {
            return new DynamicsTabFragment();
        } else if (tabId == R.id.tab_mine) {
            return new PersonalFragment();
        }
        return null;
    }

    private void showTab(int index) {
        // Selecting the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // Fragments restored by the fragment manager are found again by their "tab"+index
                // tag, so a recreated activity reuses them instead of adding a second copy.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTabFragment(TAB_IDS[index]);
            // When there is no fragment for the id nothing is added, yet currentTab still moves to
            // that index.
            if (fragments[index] != null) {
                transaction.add(R.id.tab_main_content, fragments[index], "tab" + index);
            }
        } else {
            transaction.show(fragments[index]);
        }
        // Allows the commit after the activity's state has been saved, accepting that the change
        // can be lost on restore.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /** Told by the dynamics tab which of its pages is shown: true for any but the first. */
    public void onDynamicsPageSelected(boolean otherPageSelected) {
        // Dark status-bar text on the first dynamics page, light text on the others.
        ImmersionBar.with(this).statusBarDarkFont(!otherPageSelected).init();
    }

    @Override
    protected boolean initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).init();
        return true;
    }
}
