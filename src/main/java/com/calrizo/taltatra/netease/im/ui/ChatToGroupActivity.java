/*
 * Shows the "name" extra in the info text of the shared list layout; no other extra is read.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * The settings of a one-to-one chat: the peer ("name", "face", "openId").
 */
public class ChatToGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_im_info_list);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue("聊天设置");
        ((TextView) findViewById(R.id.im_info_text)).setText(getIntent().getStringExtra("name"));
    }
}
