/*
 * Shows the signed-in account's type and whether it is real-name verified, read from the
 * application's UserInfo when the screen's data loads.
 */
package com.calrizo.taltatra.context.more;

import android.os.Bundle;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;

/**
 * 账号权限（和小秘的通知 bizType 5 打开）：当前账号的类型和实名状态。
 */
public class AccountLimitActivity extends BaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_account_limit, R.string.account_limit_title);
    }

    @Override
    protected void initData() {
        UserInfo user = TaltatraApplication.getInstance().getUserInfo();
        // Without user info both text views keep their layout text.
        if (user == null) {
            return;
        }
        ((TextView) findViewById(R.id.account_limit_type_tv)).setText(getString(R.string.account_limit_type, user.getAccountType()));
        ((TextView) findViewById(R.id.account_limit_real_name_tv)).setText(user.isRealName() ? R.string.account_limit_real_name : R.string.account_limit_not_real_name);
    }
}
