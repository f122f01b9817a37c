package com.calrizo.taltatra.context.template;

import android.content.Intent;

import java.util.Map;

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

    /** Runs when the layout is set, as findView does. */
    public void initViews() {
    }

    /** Runs after initViews and the data, as initListener does. */
    public void initListeners() {
    }

    @Override
    protected void findView() {
        super.findView();
        initViews();
    }

    @Override
    protected void initListener() {
        super.initListener();
        initListeners();
    }

    /** A system notice of the push channel (title, content, extras) was opened. */
    protected void onMiPushSysNoticeOpened(String mTitle, String mContent, Map<String, String> extras) {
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
