/*
 * Requests an Alipay order from the server off the main thread and, on success, passes the
 * returned sign to AlipayCommand to start payment. The callback hears onStart before the request
 * and gets the result, possibly null, before any toast or payment step. A null result gives a
 * server error toast, and a state other than 1 gives a toast with that state code.
 */
package com.calrizo.taltatra.context.pay.alipay;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.command.impl.PayCommandImpl;
import com.calrizo.taltatra.dto.AliPayResult;
import com.calrizo.taltatra.utils.ToastUtil;

public class AliPayTask extends AsyncTask<Void, Void, AliPayResult> {

    private PayCommandImpl payCommand;
    private Context context;
    private String subject;
    private String body;
    private String outTradeNo;
    private String totalFee;
    private String notifyUrl;
    private int payType;
    private String extraInfo;
    private AlipayCommand alipayCommand;
    private AliPayTaskCallBack callBack;

    public AliPayTask(Context context,
                      String subject,
                      String body,
                      String outTradeNo,
                      String totalFee,
                      String notifyUrl,
                      int payType,
                      String extraInfo,
                      AlipayCommand alipayCommand,
                      AliPayTaskCallBack callBack) {
        this.payCommand = new PayCommandImpl();
        this.context = context;
        this.subject = subject;
        this.body = body;
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
        this.notifyUrl = notifyUrl;
        this.payType = payType;
        this.extraInfo = extraInfo;
        this.alipayCommand = alipayCommand;
        this.callBack = callBack;
    }

    @Override
    protected AliPayResult doInBackground(Void... voids) {
        AliPayResult aliPayResult = null;
        try {
            // Any exception is printed and swallowed, so the result stays null and onPostExecute
            // shows the server error toast.
            aliPayResult = payCommand.requestAliPayOrder(context, subject, body, extraInfo, outTradeNo, totalFee, notifyUrl, payType, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return aliPayResult;
    }

    @Override
    protected void onPostExecute(AliPayResult result) {
        callBack.onResult(result);

        if (result == null) {
            ToastUtil.showToastRes(context, R.string.server_error);
            return;
        }

        // State 1 is the only success case; e.g. a state of 0 shows the failure toast ending in
        // code=0, and no payment starts.
        if (result.getState() == 1) {
            alipayCommand.startPay(result.getSign());
        } else {
            ToastUtil.showToastText(context, "支付宝生成订单失败,code=" + result.getState());
        }
    }

    @Override
    protected void onPreExecute() {
        callBack.onStart();
    }

    /**
     * Both methods run on the UI thread; onResult receives the raw result even when it is null.
     */
    public interface AliPayTaskCallBack {
        public void onStart();

        public void onResult(AliPayResult aliPayResult);
    }

}
