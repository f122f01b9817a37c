/*
 * A settings screen whose only listener, set in initListener, opens the pay management screen
 * through startHlActivity when the pay row is tapped.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 设置：支付管理（支付密码）
 */
public class MySettingActivity extends BaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_setting, R.string.my_setting_title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rlPayManage).setOnClickListener(v -> startHlActivity(new Intent(this, PayManageActivity.class)));
    }
}
