/*
 * Base for screens that show child fragments as swipeable tabs under a title indicator. The layout
 * id is set at creation. When views are found, the subclass fills two parallel lists, which then
 * feed both the pager adapter and the indicator.
 */
package com.calrizo.taltatra.context.more;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ViewPagerAdapter;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页切换基类模板
 */

public abstract class BaseTogglePagerFragment extends BaseFragment {

  @BindView(R.id.tabViewpager) ViewPager mTabViewpager;
  @BindView(R.id.base_title_indicator) ViewPagerIndicator indicator;
  /**
   * Kept parallel: titles at index i labels fragments at index i. Both start empty and are filled
   * here only through populateTabs.
   */
  protected List<Fragment> fragments = new ArrayList<>();
  protected List<String> titles = new ArrayList<>();

  @Override protected void initOnCreate() {
    layoutResId = R.layout.fragment_base_toggle_pager;
  }

  protected abstract void populateTabs(List<Fragment> fragments, List<String> titles);

  @Override protected void findView(View rootView) {
    super.findView(rootView);
    // The lists are not cleared before this call, so entries from any earlier call remain.
    populateTabs(fragments, titles);
    // The adapter is built on this fragment's child fragment manager, not on the activity's.
    ViewPagerAdapter mFragmentAdapter =
        new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
    mTabViewpager.setAdapter(mFragmentAdapter);
    indicator.setTabItemTitles(titles);
    // The indicator gets the same titles the adapter was built with and starts on tab index 0.
    indicator.setViewPager(mTabViewpager, 0);
  }
}
