package com.calrizo.taltatra.context.template;

/**
 * Sets up a screen from its layout, the way every BaseActivity does.
 */
public class ActivityTemplate {

    public void init(BaseActivity activity, int layoutResID) {
        activity.setMyContentView(layoutResID);
    }
}
