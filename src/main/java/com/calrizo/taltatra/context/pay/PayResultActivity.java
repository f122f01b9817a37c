/*
 * Shows a finished payment's subject, amount, time and pay way: start packs them into extras, and
 * findView writes them into the views and makes the done button close the screen.
 */
package com.calrizo.taltatra.context.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 支付成功：显示支付的内容、金额、时间和方式
 */
public class PayResultActivity extends BaseActivity<Object> {

    /**
     * The arguments go into extras one to one; payType takes the PayUtil pay-type constants.
     */
    public static void start(Activity activity, String subject, String amount, String payTime, int payType, int accountType) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("amount", amount);
        intent.putExtra("payTime", payTime);
        intent.putExtra("payType", payType);
        intent.putExtra("accountType", accountType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_pay_result, R.string.pay_result_title);
    }

    @Override
    protected void findView() {
        super.findView();
        // The amount goes through the same pay_amount format as the pay screen. Any payType other
        // than PayUtil.PAY_TYPE_WEIXIN, including a missing one read as 0, shows the Alipay label.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvPayResultSubject)).setText(intent.getStringExtra("subject"));
        ((TextView) findViewById(R.id.tvPayResultAmount)).setText(getString(R.string.pay_amount, intent.getStringExtra("amount")));
        ((TextView) findViewById(R.id.tvPayResultTime)).setText(intent.getStringExtra("payTime"));
        ((TextView) findViewById(R.id.tvPayResultWay)).setText(intent.getIntExtra("payType", 0) == PayUtil.PAY_TYPE_WEIXIN
                ? R.string.pay_way_weixin : R.string.pay_way_alipay);
        findViewById(R.id.btnPayResultDone).setOnClickListener(v -> finish());
    }
}
