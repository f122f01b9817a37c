/*
 * Collects an ad's name and content, then opens SendLuckyMoneyActivity for the conversation given
 * in the extras. findView binds the fields and initData reads the extras. The next-button listener
 * set in initListener uses both and closes this form after starting the send screen.
 */
package com.calrizo.taltatra.context.luckymoneyad;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.SendLuckyMoneyActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.ToastUtil;

/**
 * 广告红包：填写广告的名称和内容（extras conversationId, conversationType 1 单聊 / 2 群聊,
 * conversationGroupNum），下一步到发红包给这个会话。
 */
public class LuckyMoneyAdFillInfoActivity extends BaseActivity<Object> {
    private EditText adNameEt;
    private EditText adContentEt;
    private Button nextBt;
    private String conversationId;
    private int conversationType;
    private int conversationGroupNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_lucky_money_ad_fill_info, R.string.lucky_money_ad_fill_info_title);
    }

    @Override
    protected void findView() {
        adNameEt = findViewById(R.id.ad_name_et);
        adContentEt = findViewById(R.id.ad_content_et);
        nextBt = findViewById(R.id.ad_next_bt);
    }

    @Override
    protected void initData() {
        conversationId = getIntent().getStringExtra("conversationId");
        // Missing extras read as 0, which the listener treats as a single chat; only type 2 takes
        // the group path with the member count.
        conversationType = getIntent().getIntExtra("conversationType", 0);
        conversationGroupNum = getIntent().getIntExtra("conversationGroupNum", 0);
    }

    @Override
    protected void initListener() {
        nextBt.setOnClickListener(v -> {
            // The text is trimmed before the check, so input of only spaces counts as empty and
            // keeps the user on this form.
            if (TextUtils.isEmpty(adNameEt.getText().toString().trim()) || TextUtils.isEmpty(adContentEt.getText().toString().trim())) {
                ToastUtil.showToast(this, R.string.lucky_money_ad_fill_info_empty);
                return;
            }
            if (conversationType == 2) {
                SendLuckyMoneyActivity.startGroupChat(this, conversationId, conversationGroupNum);
            } else {
                SendLuckyMoneyActivity.startSingleChat(this, conversationId);
            }
            // Finished after the send screen starts, so going back from there skips this form.
            finish();
        });
    }
}
