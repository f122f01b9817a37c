/*
 * Fills the fragment and title lists in step, so MyEquitFragment sits at index 0 and
 * MyAwardFragment at index 1, each paired with the title added right after it.
 */
package com.calrizo.taltatra.context.more;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * @className: com.calrizo.taltatra.context.more
 * @description:简历成长-主页
 */

public class ResumeGrowUpFragment extends BaseTogglePagerFragment {
    @Override
    protected void populateTabs(List<Fragment> fragments, List<String> tabTitles) {
        fragments.add(MyEquitFragment.newInstance());
        tabTitles.add("权益");

        fragments.add(MyAwardFragment.newInstance());
        tabTitles.add("奖励");
    }

    public static ResumeGrowUpFragment newInstance() {
        return new ResumeGrowUpFragment();
    }
}
