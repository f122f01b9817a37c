package com.calrizo.taltatra.view;

import android.text.TextUtils;

/**
 * 行业圈网页：打开 intent 的 "url"；app 自己的网页另带 "login"（"?adSid=..&sid=.."），接在 url 后面。
 */
public class WebViewForIndustryCircle extends WebViewActWithTitle {

    @Override
    protected void initData() {
        String login = getIntent().getStringExtra("login");
        if (!TextUtils.isEmpty(login)) {
            getIntent().putExtra("url", getIntent().getStringExtra("url") + login);
        }
        super.initData();
    }
}
