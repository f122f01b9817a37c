/*
 * Shows the city picker as this screen's only content. The layout's container gets a
 * SelectChinaCityFragment built with isShowSearch true and isShowAll false.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 选择所在城市: hosts SelectChinaCityFragment, which gives the picked city back to the caller
 * ("yourcity", "yourcitycode") and finishes this screen.
 */
public class SelectCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_container, R.string.personal_info_location);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second picker.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putBoolean("isShowSearch", true);
            args.putBoolean("isShowAll", false);
            Fragment fragment = Fragment.instantiate(this, SelectChinaCityFragment.class.getName(), args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
