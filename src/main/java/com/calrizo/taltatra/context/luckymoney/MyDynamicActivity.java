/*
 * Shows a dynamic feed for one user inside a single-page ViewPager. onCreate sets the layout. The
 * findView and initData overrides fetch the pager and fill it from the launching Intent, using an
 * optional viewSid, an optional serialized Profile.UserInfo and an optional friend name for the
 * title. initData depends on findView having run first, because it uses viewPager.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.FragmentPagerAdapter;
import com.calrizo.taltatra.context.dynamic.list.DynamicListFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.Profile;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements DynamicListFragment.OnFragmentInteractionListener {

    private ViewPager viewPager;

    @Override
    protected void findView() {
        super.findView();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        String viewSid = intent.getStringExtra("viewSid");
        Profile.UserInfo userInfo = null;
        // When the extra is absent, userInfo stays null and is passed on to the fragment as null.
        if (intent.hasExtra("userinfo")) {
            userInfo = (Profile.UserInfo) intent.getSerializableExtra("userinfo");
        }
        // With friendName "X", the title becomes "X的" followed by the main_dynamic string. An
        // empty or absent name gives "我的" followed by that string.
        setTextValue(1, !TextUtils.isEmpty(intent.getStringExtra("friendName")) ? intent.getStringExtra("friendName") + "的" + getResources().getString(R.string.main_dynamic) : "我的" + getResources().getString(R.string.main_dynamic));
        List<Fragment> fragmentList = new ArrayList<>();
        // Only one page is added, created with 0 as its first argument, so the pager has nothing
        // to swipe to.
        fragmentList.add(DynamicListFragment.createWithUser(0, viewSid, userInfo));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_dynamic);
    }

    /**
     * Left empty, so the fragment's regulator-selection callback has no effect in this activity.
     */
    @Override
    public void onRegulatorSelected(int type, String title) {

    }

}
