/*
 * Hosts the help hall as two swiping tabs, "最新" and "最有价值", each a SeekHelpHallListFragment
 * created with index 0 or 1. initOnCreate names the layout, and findView builds the pages, gives
 * the pager its adapter and ties the tab strip to the pager.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.TabPagerAdapter;
import com.calrizo.taltatra.context.template.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SeekHelpHallFragment extends BaseFragment {

    @BindView(R.id.tab_seekhelp_hall)
    SlidingTabLayout tabHall;
    @BindView(R.id.vp_seekhelp_hall)
    ViewPager vpSeekHelpHall;

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.layout_seekhelp_hall;
    }

    @Override
    protected void findView(View viewRoot) {
        super.findView(viewRoot);
        List<TabPagerAdapter.TabFragmentBean> fragmentBeans = new ArrayList<>();
        fragmentBeans.add(new TabPagerAdapter.TabFragmentBean("最新", SeekHelpHallListFragment.newInstance(0)));
        fragmentBeans.add(new TabPagerAdapter.TabFragmentBean("最有价值", SeekHelpHallListFragment.newInstance(1)));
        // Keeps size − 1 pages off screen, here 1, so with two tabs both list pages stay alive
        // while swiping.
        vpSeekHelpHall.setOffscreenPageLimit(fragmentBeans.size() - 1);
        vpSeekHelpHall.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragmentBeans));
        tabHall.setViewPager(vpSeekHelpHall);
    }
}
