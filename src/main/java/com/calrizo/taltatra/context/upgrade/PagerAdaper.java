/*
 * Supplies a ViewPager with pages taken from a given fragment list, and tab titles taken from a
 * given title array. The page count comes from titles.length rather than the list size. The caller
 * must therefore pass at least as many fragments as titles, or getItem throws an index error.
 */
package com.calrizo.taltatra.context.upgrade;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrizo.taltatra.R;
import java.util.ArrayList;
import java.util.List;

public class PagerAdaper extends FragmentPagerAdapter {

    private Context context;
    private String[] titles;
    private List<Fragment> fragments=new ArrayList<>();
    private static final int[] tabIcons={R.drawable.pt,R.drawable.gold,
            R.drawable.vip};

    public PagerAdaper(FragmentManager fm,Context context,List<Fragment> fragments,String[] titles){
        super(fm);
        this.context=context;
        // The caller's list is stored rather than copied. Changes the caller makes to it show up
        // after notifyDataSetChanged.
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
