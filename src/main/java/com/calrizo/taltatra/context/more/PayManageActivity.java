/*
 * Routes pay-password actions: the change row opens the check of the current password, which leads
 * on to setting a new one. The forget row opens ForgetPayPasswordActivity. onClick picks the
 * target by view id, and any other id does nothing.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.ForgetPayPasswordActivity;
import com.calrizo.taltatra.context.luckymoney.InputPayPasswordActivity;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 支付管理：设置/修改支付密码，忘记支付密码
 */
public class PayManageActivity extends BaseActivity<Object> {

    /**
     * Bound row views; onClick compares the clicked view's id, not these fields.
     */
    @BindView(R.id.resetPsw_rl)
    RelativeLayout resetPswRl;
    @BindView(R.id.forgetPsw_rl)
    RelativeLayout forgetPswRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_pay_manage, R.string.pay_manage_title);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.resetPsw_rl) {
            // 修改：先核对原支付密码
            startHlActivity(new Intent(this, InputPayPasswordActivity.class));
        } else if (view.getId() == R.id.forgetPsw_rl) {
            // 忘记（或尚未设置）：用登录密码验证后设置
            startHlActivity(new Intent(this, ForgetPayPasswordActivity.class));
        }
    }
}
