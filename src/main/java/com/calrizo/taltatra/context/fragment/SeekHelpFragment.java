package com.calrizo.taltatra.context.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.TabPagerAdapter;
import com.calrizo.taltatra.context.seekhelp.SeekHelpHallFragment;
import com.calrizo.taltatra.context.seekhelp.SeekHelpManageFragment;
import com.calrizo.taltatra.context.seekhelp.SeekHelpMessageFragment;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.eventbusbean.SeekHelpMsgUnreadEvent;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageSwitchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class SeekHelpFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.seekHelpBottom)
    LinearLayout seekHelpBottom;

    FragmentManager fragmentManager;
    Fragment currentFragment = null;
    private QBadgeView badgeView;


    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            showTab(position);
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) tab.select();
        }
    };

    /**
     * 创建Tab样式
     */
    private View createTabView(String title, @DrawableRes int iconResId, final int tabIndex) {
        View tabView = getActivity().getLayoutInflater().inflate(R.layout.seek_help_bottom_tab_item, null);
        TextView tabLabel = (com.calrizo.taltatra.view.TextView) tabView.findViewById(R.id.tab_text);
        tabLabel.setText(title);
        Drawable tabIcon = ContextCompat.getDrawable(getActivity(), iconResId);
        if (tabIcon != null) {
            tabIcon.setBounds(0, 0, tabIcon.getIntrinsicWidth(), tabIcon.getIntrinsicHeight());
            tabLabel.setCompoundDrawables(null, tabIcon, null, null);
        }

        tabView.setTag(tabIndex);
        tabView.setOnClickListener(tabClickListener);
        return tabView;
    }

    private void showTab(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SeekHelpHallFragment();
                break;
            case 1:
                fragment = new SeekHelpMessageFragment();
                break;
            case 2:
                fragment = new SeekHelpManageFragment();
                break;
            default:
                break;
        }

        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
            case 1:
            case 2:
                transaction.replace(R.id.content, fragment);
                break;
            default:
                break;
        }

        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.seek_help_mian;
    }


    @Override
    protected void initData() {
        super.initData();
        List<TabPagerAdapter.TabFragmentBean> fragmentBeans = new ArrayList<>();
        fragmentBeans.add(new TabPagerAdapter.TabFragmentBean(null, new SeekHelpHallFragment()));
        fragmentBeans.add(new TabPagerAdapter.TabFragmentBean(null, new SeekHelpMessageFragment()));
        fragmentBeans.add(new TabPagerAdapter.TabFragmentBean(null, new SeekHelpManageFragment()));

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("大厅", R.drawable.seek_help_tab_hall_selector, 0)));
        View tab2View = createTabView("消息", R.drawable.seek_help_tab_msg_selector, 1);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab2View));
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("管理", R.drawable.seek_help_tab_manage_selector, 2)));

        badgeView = new QBadgeView(getActivity());
        badgeView.setBadgeTextSize(12.0F, true);
        badgeView.setBadgePadding(5.0F, true);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(getActivity(),R.color.rh_color_red_F04848));
        badgeView.bindTarget(tab2View.findViewById(R.id.tab_text));

        fragmentManager = getActivity().getSupportFragmentManager();
        showTab(0);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgUnread(SeekHelpMsgUnreadEvent event) {
        if (event != null) {
            if (!(currentFragment instanceof SeekHelpMessageFragment)) {
                badgeView.setBadgeNumber(event.getUnreadCount());
            } else {
                badgeView.hide(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSwitch(SeekHelpPageSwitchEvent event) {
        if (event.matchesType(1)) {
            showTab(event.getPageIndex() - 1);
        }
    }
}
