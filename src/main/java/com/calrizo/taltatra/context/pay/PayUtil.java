/*
 * Starts a payment for the page that owns a PayCallBack and reports the outcome through that
 * callback. The constructor stores the callback in the static payCallBack, so the most recently
 * built PayUtil decides which page hears results, and pay reads that field once when it starts.
 * For Alipay, pay builds an order string, hands it to AlipayCommand with a main-thread Handler,
 * and maps the returned result text to success, cancel, unknown state or failure. For WeChat, pay
 * checks that the app is installed and reports onPayFail when it is not.
 */
package com.calrizo.taltatra.context.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrizo.taltatra.context.pay.alipay.AlipayCommand;
import com.calrizo.taltatra.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方支付：payType 1 支付宝，2 微信。结果经 {@link PayCallBack} 回到调用的页面（微信的结果由
 * WXPayEntryActivity 经 payCallBack 送回）。
 */
public class PayUtil {

    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WEIXIN = 2;

    /** The screen paying now; WXPayEntryActivity reports WeChat's answer to it. */
    public static PayCallBack payCallBack;

    private final Activity activity;

    public PayUtil(Activity activity, PayCallBack callBack) {
        this.activity = activity;
        // Overwrites the shared static, so building a second PayUtil sends later WeChat results to
        // the second page.
        payCallBack = callBack;
    }

    /**
     * 发起支付
     *
     * @param payType 1 支付宝，2 微信
     */
    public void pay(int payType, String amount, int bizType, String bizSid, String subject) {
        // Read once, so an Alipay result goes to the page that started it even if another PayUtil
        // replaces payCallBack in the meantime; it may be null, and both branches check for that.
        PayCallBack callBack = payCallBack;
        if (payType == PAY_TYPE_WEIXIN) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            // When WeChat is missing, the user gets a toast and the caller gets onPayFail; in
            // either case the return below skips the Alipay code.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast(activity, "未安装微信");
                if (callBack != null) {
                    callBack.onPayFail(payType);
                }
            }
            return;
        }
        // Example: bizType 3, bizSid "A1", subject "VIP" and amount "9.90" give
        // "biz_type=3&out_trade_no=A1&subject=VIP&total_fee=9.90".
        String orderInfo = "biz_type=" + bizType + "&out_trade_no=" + bizSid + "&subject=" + subject
                + "&total_fee=" + amount;
        // The Handler is bound to the main looper, so handleMessage and every callback below run
        // on the UI thread.
        new AlipayCommand(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // String.valueOf turns a null obj into "null", which matches no status and ends in
                // onPayFail.
                String result = String.valueOf(msg.obj);
                if (callBack == null) {
                    return;
                }
                // The text is searched for a status code: 9000 gives success, 6001 gives cancel,
                // 8000 gives the unknown state, and any other text gives failure.
                if (result.contains("resultStatus={9000}")) {
                    callBack.onPaySuccess(payType);
                } else if (result.contains("resultStatus={6001}")) {
                    callBack.onPayCancel(payType);
                } else if (result.contains("resultStatus={8000}")) {
                    callBack.onPayException(payType);
                } else {
                    callBack.onPayFail(payType);
                }
            }
        }).startPay(orderInfo);
    }

    public interface PayCallBack {
        void onPaySuccess(int payType);

        void onPayFail(int payType);

        void onPayCancel(int payType);

        /** The result is unknown (e.g. still being processed): the caller asks the server. */
        void onPayException(int payType);
    }
}
