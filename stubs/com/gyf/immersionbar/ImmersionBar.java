/*
 * Stand-in for the ImmersionBar library (status/navigation bar styling), whose 3.x release is served
 * only for androidx. Keeps the members the app calls; it sets the status bar colour where the host
 * has a window, and the rest are no-ops here.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = -1;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return this;
    }

    public ImmersionBar titleBar(View view) {
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        return this;
    }

    public ImmersionBar addViewSupportTransformColor(View view, int colorRes) {
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        return this;
    }

    public void init() {
        if (activity != null && statusBarColor != -1 && Build.VERSION.SDK_INT >= 21
                && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
        }
    }
}
