/*
 * Reads the sync-to-WeChat flag from the app preferences into a switch and writes each toggle back
 * at once. The screen then reports RESULT_OK to whoever opened it.
 */
package com.calrizo.taltatra.context.room;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 同步到微信: whether a published dynamic is also shared to WeChat Moments (preference
 * renmaiquan_sync_to_weichat, read when a dynamic is published).
 */
public class ShareToWeChatSettingActivity extends BaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_share_to_wechat_setting, R.string.renmaiquan_publish_share_to_weichat);
    }

    @Override
    protected void initData() {
        super.initData();
        CompoundButton sync = findViewById(R.id.sync_to_weichat_switch);
        // Defaults to false, so sharing is off until the user turns it on.
        sync.setChecked(getTaltatraApplication().getPreferences().getBoolean("renmaiquan_sync_to_weichat", false));
        sync.setOnCheckedChangeListener((button, checked) -> {
            // apply() stores the value without blocking the main thread.
            getTaltatraApplication().getEditor().putBoolean("renmaiquan_sync_to_weichat", checked).apply();
            // Set on every toggle, so the caller gets RESULT_OK even when the switch ends up back
            // at its first value.
            setResult(RESULT_OK);
        });
    }
}
