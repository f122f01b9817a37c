package com.calrizo.taltatra.context.template;

import android.content.Intent;

/**
 * Base of the screens a push notification opens, in the words those screens use.
 */
public abstract class MiPushBaseActivity<T> extends BaseActivity<T> {

    public void setContentLayout(int layoutResID) {
        setMyContentView(layoutResID);
    }

    /** Sets the text of the given title view, else the title. */
    public void setTitleBar(int viewId, String title) {
        setTextValue(viewId, title);
    }

    public void openActivity(Intent intent) {
        startHlActivity(intent);
    }

    public void showLoadingDialog(int strRes, boolean cancelable) {
        showMaterialLoadingDialog(strRes, cancelable);
    }

    public void dismissLoadingDialog() {
        hideMaterialLoadingDialog();
    }
}
