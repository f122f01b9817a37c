package com.calrizo.taltatra.context.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.dynamic.list.DynamicListFragment;
import com.calrizo.taltatra.context.template.BaseFragment;

/**
 * 人脉圈: the dynamics page of the dynamics tab, showing the list of all dynamics.
 */
public class RenMaiQuanFragment extends BaseFragment {
    private DynamicListFragment dynamicListFragment;

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_renmaiquan;
    }

    @Override
    protected void initData() {
        super.initData();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.renmaiquan_container);
        if (fragment instanceof DynamicListFragment) {
            dynamicListFragment = (DynamicListFragment) fragment;
        } else {
            dynamicListFragment = DynamicListFragment.createWithOrder(0);
            // The list loads once shown: this page's visibility (from the dynamics tab's pager) is its own.
            dynamicListFragment.setUserVisibleHint(getUserVisibleHint());
            getChildFragmentManager().beginTransaction().replace(R.id.renmaiquan_container, dynamicListFragment).commit();
        }
    }

    /** The tab is shown: the list loads if it has not yet. */
    public void onTabVisible() {
        if (dynamicListFragment != null && dynamicListFragment.isAdded())
            dynamicListFragment.setUserVisibleHint(true);
    }

    public void scrollToTop() {
        View view = dynamicListFragment == null ? null : dynamicListFragment.getView();
        RecyclerView list = view == null ? null : (RecyclerView) view.findViewById(R.id.rvDynamicList);
        if (list != null)
            list.smoothScrollToPosition(0);
    }
}
