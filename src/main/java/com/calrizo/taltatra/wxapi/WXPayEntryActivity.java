/*
 * Receives WeChat payment results, relays them to whichever of two static payment callbacks is
 * registered, then closes. onResp acts only on the response type marked as a payment return:
 * errCode 0 is treated as success, -2 as cancellation and any other value as failure, each with
 * its own toast. Each callback is null-checked, so either, both or neither may be told. The
 * activity finishes after every response, payment or not.
 */
package com.calrizo.taltatra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;
import com.calrizo.taltatra.context.pay.PayUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry_layout);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Handling the launch intent here passes the payment result straight to onResp.
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the latest delivery when WeChat reuses this activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 微信支付返回
        if (resp.getType() == 5) {
            // The success branch passes 1 as the second onPayResult argument, while cancel and
            // failure pass 0.
            switch (resp.errCode) {
                case 0://支付成功
                    ToastUtil.showToast(getApplicationContext(), "支付成功");
                    if (null != ChoosePayWayActivity.payCallback) {
                        ChoosePayWayActivity.payCallback.onPayResult(0, 1);
                    }
                    if (PayUtil.payCallBack != null) {
                        PayUtil.payCallBack.onPaySuccess(2);
                    }
                    break;
                case -2://支付取消
                    if (PayUtil.payCallBack != null) {
                        PayUtil.payCallBack.onPayCancel(2);
                    }
                    ToastUtil.showToast(getApplicationContext(), "已经取消支付");
                    if (null != ChoosePayWayActivity.payCallback) {
                        ChoosePayWayActivity.payCallback.onPayResult(0, 0);
                    }
                    break;
                default://支付失败
                    // The raw errCode is appended to the failure text, so an errCode of -1 shows
                    // the message followed by -1.
                    ToastUtil.showToast(getApplicationContext(), "支付失败" + resp.errCode);
                    if (null != ChoosePayWayActivity.payCallback) {
                        ChoosePayWayActivity.payCallback.onPayResult(0, 0);
                    }
                    if (PayUtil.payCallBack != null) {
                        PayUtil.payCallBack.onPayFail(2);
                    }
                    break;
            }
        }
        finish();
    }

}
