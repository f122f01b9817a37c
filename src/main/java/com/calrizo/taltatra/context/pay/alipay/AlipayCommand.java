/*
 * Runs the Alipay SDK payment on a new thread, because PayTask.pay blocks until payment ends. It
 * then posts the SDK's result string to the given Handler as a message with what set to 1.
 */
package com.calrizo.taltatra.context.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class AlipayCommand {


    private Activity activity;

    private Handler handler;

    public AlipayCommand(Activity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;
    }

    public void startPay(String payInfo){

        /**
         * 完整的符合支付宝参数规范的订单信息
         */

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                // The handler's thread gets the raw result string in obj, tagged with what 1 so it
                // can be told apart from other messages.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);

        payThread.start();

    }
}
