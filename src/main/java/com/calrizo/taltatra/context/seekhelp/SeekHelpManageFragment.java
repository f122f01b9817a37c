package com.calrizo.taltatra.context.seekhelp;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.TabPagerAdapter;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageSwitchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekHelpManageFragment extends BaseFragment {
    @BindView(R.id.tab_manage)
    SlidingTabLayout tabManage;
    @BindView(R.id.vp_manage)
    ViewPager vpManage;

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_seek_help_manage;
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        List<TabPagerAdapter.TabFragmentBean> tabs = new ArrayList<>();
        tabs.add(new TabPagerAdapter.TabFragmentBean("我求助的", new MySeekHelpFragment()));
        tabs.add(new TabPagerAdapter.TabFragmentBean("我回答的", new MyAnswerFragment()));
        tabs.add(new TabPagerAdapter.TabFragmentBean("待处理", new PendingSeekHelpFragment()));
        // A limit of tabs.size() - 1 (2 here) keeps all three tab pages alive, so switching tabs
        // does not rebuild them.
        vpManage.setOffscreenPageLimit(tabs.size() - 1);
        vpManage.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabs));
        tabManage.setViewPager(vpManage);
        // This is paired with the call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSwitch(SeekHelpPageSwitchEvent event) {
        // Only switch events of type 2 move this pager. The page index must lie in 0..2 for the
        // three tabs, and false switches without scrolling.
        if (event.matchesType(2)) {
            vpManage.setCurrentItem(event.getPageIndex(), false);
        }
    }
}
