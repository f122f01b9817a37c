/*
 * Shows two tabs on one screen: a pager holding a dynamics fragment and an anonymous fragment,
 * with a tab indicator above it. findView looks up the indicator and the pager. initData uses both
 * to build the title and fragment lists, wrap the fragments in an adapter and link the indicator
 * to the pager, so initData must run after findView.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.FragmentPagerAdapter;
import com.calrizo.taltatra.context.fragment.MyAnonymousFragment;
import com.calrizo.taltatra.context.fragment.MyDynamicsFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicAnonyActivity extends BaseActivity {
    private ViewPagerIndicator indicator;
    private ViewPager viewPager;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_tidings);
    }

    @Override
    protected void findView() {
        super.findView();
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue("我的动态");
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Titles pair with fragments by position, so both lists must be filled in the same order
        // and end up the same length.
        tabTitles.add("动态");
        tabTitles.add("匿名");

        MyDynamicsFragment myDynamicsFragment = MyDynamicsFragment.newInstance();
        MyAnonymousFragment myAnonymousFragment = MyAnonymousFragment.newInstance();
        fragments.add(myDynamicsFragment);
        fragments.add(myAnonymousFragment);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);

        indicator.setTabItemTitles(tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Linked after the adapter is set, starting on tab 0, which is the dynamics fragment.
        indicator.setViewPager(viewPager, 0);
    }
}
