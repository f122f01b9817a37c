/*
 * Stand-in for ImmersionBar's SimpleImmersionProxy: calls the owner's initImmersionBar once its
 * fragment is created and visible, when the owner enables it.
 */
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SimpleImmersionProxy {
    private final Fragment fragment;
    private final SimpleImmersionOwner owner;
    private boolean created;

    public SimpleImmersionProxy(Fragment fragment) {
        this.fragment = fragment;
        this.owner = (SimpleImmersionOwner) fragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        created = true;
        apply();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        apply();
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            apply();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        apply();
    }

    public void onDestroy() {
        created = false;
    }

    private void apply() {
        if (created && fragment.getUserVisibleHint() && !fragment.isHidden() && owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
    }
}
