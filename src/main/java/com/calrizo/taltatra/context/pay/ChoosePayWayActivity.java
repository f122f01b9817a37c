/*
 * Runs one payment and reports it to the page that asked for it. start stores the caller's
 * callback in a static field and passes the order details as intent extras. findView shows the
 * subject, fee and optional coin deduction, tracks the chosen pay way, and hands payFee, bizType,
 * bizSId and subject to PayUtil when the pay button is pressed. PayUtil answers through the four
 * PayCallBack methods; a success also records a PayResult in a static field. Every outcome goes
 * through finishWith, which clears the callback before calling it once and closing the screen.
 */
package com.calrizo.taltatra.context.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择支付方式（支付宝 / 微信）并支付一个订单；结果经 {@link PayCallback} 交给发起的页面：
 * payResult 1 已支付（同时 {@link #payResult} 记下支付的内容），0 未支付。
 */
public class ChoosePayWayActivity extends BaseActivity<Object> implements PayUtil.PayCallBack {

    /** The page waiting for this payment's result (also told by WXPayEntryActivity). */
    public static PayCallback payCallback;
    /** What was paid last: set when a payment succeeds. */
    public static PayResult payResult;

    /**
     * Created in findView with this screen as both context and callback.
     */
    private PayUtil payUtil;
    /**
     * Stays Alipay until the radio group reports the WeChat button.
     */
    private int payType = PayUtil.PAY_TYPE_ALIPAY;

    public interface PayCallback {
        /**
         * @param payType   1 支付宝，2 微信
         * @param payResult 1 已支付，0 未支付
         */
        void onPayResult(int payType, int payResult);
    }

    /** 支付的结果 */
    public static class PayResult {
        public String subject;
        public String amount;
        public String payTime;
        public int vipType;
    }

    /** 支付一个订单，金额 amount 元 */
    public static void startPay(Activity activity, int bizType, String bizSId, String subject, String body,
                                double amount, PayCallback callback) {
        // One amount fills total, pay and original fee with a zero coupon: for 9.9 the three
        // extras are "9.9" and couponFee is "0". There is no account type and no coin deduction
        // text.
        start(activity, bizType, bizSId, subject, body, String.valueOf(amount), String.valueOf(amount), "0",
                String.valueOf(amount), callback, 0, null, false);
    }

    /**
     * 会员升级等：payFee 为实付金额，renhebiDeductible 为人和币抵扣说明，accountType 为购买的会员等级
     */
    public static void start(Activity activity, int bizType, String bizSId, String subject, String body,
                             String totalFee, String payFee, String couponFee, String originalFee,
                             PayCallback callback, int accountType, String renhebiDeductible, boolean useTaltatraBi) {
        // Set before the screen starts, so a callback left by an earlier unfinished payment is
        // replaced.
        payCallback = callback;
        Intent intent = new Intent(activity, ChoosePayWayActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("bizSId", bizSId);
        intent.putExtra("subject", subject);
        intent.putExtra("body", body);
        intent.putExtra("totalFee", totalFee);
        intent.putExtra("payFee", payFee);
        intent.putExtra("couponFee", couponFee);
        intent.putExtra("originalFee", originalFee);
        intent.putExtra("accountType", accountType);
        // The deduction text is passed only when coins are used; otherwise the extra is null and
        // findView hides the line.
        intent.putExtra("renhebiDeductible", useTaltatraBi ? renhebiDeductible : null);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_choose_pay_way, R.string.choose_pay_way_title);
    }

    @Override
    protected void findView() {
        super.findView();
        // Created here so it exists before the pay button's listener can fire.
        payUtil = new PayUtil(this, this);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvPaySubject)).setText(intent.getStringExtra("subject"));
        ((TextView) findViewById(R.id.tvPayFee)).setText(getString(R.string.pay_amount, intent.getStringExtra("payFee")));
        TextView deductible = findViewById(R.id.tvPayDeductible);
        String renhebiDeductible = intent.getStringExtra("renhebiDeductible");
        // An empty or missing deduction hides the line.
        deductible.setVisibility(TextUtils.isEmpty(renhebiDeductible) ? View.GONE : View.VISIBLE);
        deductible.setText(renhebiDeductible);
        ((RadioGroup) findViewById(R.id.rgChoosePayWay)).setOnCheckedChangeListener((group, checkedId) ->
                payType = checkedId == R.id.rbPayWeixin ? PayUtil.PAY_TYPE_WEIXIN : PayUtil.PAY_TYPE_ALIPAY);
        // The extras are read from the intent at click time; payFee, not totalFee, is the amount
        // given to PayUtil.
        findViewById(R.id.btnChoosePay).setOnClickListener(v -> payUtil.pay(payType, intent.getStringExtra("payFee"),
                intent.getIntExtra("bizType", 0), intent.getStringExtra("bizSId"), intent.getStringExtra("subject")));
    }

    private void finishWith(int payType, int result) {
        // Taken and cleared before the call, so a second report for the same payment finds no
        // callback and only finishes.
        PayCallback callback = payCallback;
        payCallback = null;
        if (callback != null) {
            callback.onPayResult(payType, result);
        }
        finish();
    }

    @Override
    public void onPaySuccess(int payType) {
        PayResult result = new PayResult();
        result.subject = getIntent().getStringExtra("subject");
        result.amount = getIntent().getStringExtra("payFee");
        // The time of the success report, formatted as year-month-day hours:minutes in the
        // device's default time zone.
        result.payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        result.vipType = getIntent().getIntExtra("accountType", 0);
        // Stored before the callback runs so the caller can already read it inside onPayResult.
        payResult = result;
        finishWith(payType, 1);
    }

    @Override
    public void onPayFail(int payType) {
        // Fail, cancel and exception all report 0 and leave payResult as it was.
        finishWith(payType, 0);
    }

    @Override
    public void onPayCancel(int payType) {
        finishWith(payType, 0);
    }

    @Override
    public void onPayException(int payType) {
        finishWith(payType, 0);
    }
}
