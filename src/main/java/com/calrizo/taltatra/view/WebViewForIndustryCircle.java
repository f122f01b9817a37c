/*
 * Appends the intent's "login" extra to its "url" extra and writes the result back before the
 * parent's initData loads it.
 */
package com.calrizo.taltatra.view;

import android.text.TextUtils;

/**
 * 行业圈网页：打开 intent 的 "url"；app 自己的网页另带 "login"（"?adSid=..&sid=.."），接在 url 后面。
 */
public class WebViewForIndustryCircle extends WebViewActWithTitle {

    @Override
    protected void initData() {
        String login = getIntent().getStringExtra("login");
        String url = getIntent().getStringExtra("url");
        // The endsWith check keeps a url that already ends with login from getting it twice.
        if (!TextUtils.isEmpty(login) && (url == null || !url.endsWith(login))) {
            getIntent().putExtra("url", url + login);
        }
        super.initData();
    }
}
