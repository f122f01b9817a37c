/*
 * Tells the user which limit was reached and sends them on to the membership upgrade. The "update"
 * extra picks a tip from a string array. The button opens MemberUpgradeActivity and closes this
 * screen.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;

/**
 * Tells the member that the account's limit was reached (extra "update": one of
 * Constants.UPGRADE_TYPES, 2 for the advanced search) and offers the membership upgrade.
 */
public class AccountLimitUpgradeActivity extends BaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_account_limit_upgrade, R.string.account_limit_upgrade_title);
    }

    @Override
    protected void initData() {
        super.initData();
        String[] tips = getResources().getStringArray(R.array.account_limit_upgrade_tips);
        // A missing extra falls back to the first upgrade type. An index at or past the array's
        // length shows the first tip, so 7 with five tips shows tips[0].
        int update = getIntent().getIntExtra("update", Constants.UPGRADE_TYPES[0]);
        ((TextView) findViewById(R.id.account_limit_tip_tv)).setText(tips[update < tips.length ? update : 0]);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.account_limit_upgrade_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHlActivity(new Intent(AccountLimitUpgradeActivity.this, MemberUpgradeActivity.class));
                // Finished so going back from the upgrade screen does not return to this notice.
                finish();
            }
        });
    }
}
