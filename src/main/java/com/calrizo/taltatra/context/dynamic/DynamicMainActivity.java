/*
 * Hosts the dynamics list on a full screen. initData puts a DynamicListFragment created with order
 * 0 into the content area. When the fragment reports a chosen regulator, the screen does nothing.
 */
package com.calrizo.taltatra.context.dynamic;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.dynamic.list.DynamicListFragment;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 人脉圈 on its own screen (the discover page's dynamics row): the list of all dynamics.
 */
public class DynamicMainActivity extends BaseActivity implements DynamicListFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_dynamic_main, R.string.main_dynamic);
    }

    @Override
    protected void initData() {
        super.initData();
        DynamicListFragment list = DynamicListFragment.createWithOrder(0);
        // Set before the commit, so the fragment counts as visible from its first lifecycle call.
        list.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.dynamic_main_content, list).commit();
    }

    /**
     * Regulator choices from the fragment are ignored on this screen.
     */
    @Override
    public void onRegulatorSelected(int type, String title) {
    }
}
