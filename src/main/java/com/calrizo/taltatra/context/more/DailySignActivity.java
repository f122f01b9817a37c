/*
 * Hosts the daily sign-in screen and chooses which fragment fills R.id.container from the "index"
 * extra of the launching intent. The choice runs at first setup through initData and again
 * whenever onNewIntent delivers a fresh intent, so a reused instance can switch between the
 * contacts task and the sign-in calendar.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.template.BaseFragment;

/**
 * 每日签到宿主
 *
 */
public class DailySignActivity extends BaseActivity {

    /**
     * A missing key reads as 0 from getInt, so a null bundle, an absent index or any value other
     * than 5 or 6 leaves the current fragment and title unchanged.
     */
    private void showFragmentForIndex(Bundle extras) {
        if (extras != null) {
            int index = extras.getInt("index");
            if (index == 6) {
                setTextValue("添加5位联系人");
                replaceFragment(TaskFragment.newInstance(6, null, null));
            } else if (index == 5) {
                setTextValue("每日签到");
                replaceFragment(new DailySignFragment());
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        // replace removes whatever fragment already sits in the container, so repeated intents
        // swap the content instead of stacking fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_daily_sign);
    }

    @Override
    protected void initData() {
        super.initData();
        showFragmentForIndex(getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            showFragmentForIndex(intent.getExtras());
        }
    }
}
