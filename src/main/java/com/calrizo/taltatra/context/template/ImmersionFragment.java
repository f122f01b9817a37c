/*
 * Forwards the fragment's activity-created, visibility, hidden, configuration and destroy
 * callbacks to a SimpleImmersionProxy from the ImmersionBar library, each after the superclass
 * handling. Subclasses opt in by overriding immersionBarEnabled, which returns false here, and
 * initImmersionBar, which is empty.
 */
package com.calrizo.taltatra.context.template;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

public abstract class ImmersionFragment extends BaseFragment implements SimpleImmersionOwner {

    /**
     * Created at construction with this fragment as its owner, so the proxy reads
     * immersionBarEnabled and initImmersionBar back from it.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The proxy is called after super, so BaseFragment's lazy-load check has already run when
        // the proxy sees the new visibility.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    /**
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {

    }
}
