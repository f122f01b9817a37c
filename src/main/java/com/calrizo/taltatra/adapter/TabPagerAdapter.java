package com.calrizo.taltatra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of titled fragments for a ViewPager under a tab strip; the title of each page is its tab's.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<TabFragmentBean> tabs;

    public TabPagerAdapter(FragmentManager fm, List<TabFragmentBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    /** One page: its tab title (may be null) and fragment. */
    public static class TabFragmentBean {
        private final String title;
        private final Fragment fragment;

        public TabFragmentBean(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
