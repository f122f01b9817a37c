/*
 * Stand-in for the Alipay SDK's PayTask (a payment service that can't be had here). pay() pays
 * nothing and answers "not paid" (resultStatus 6001, cancelled by the user); only a test may set
 * the answer to paid, through resultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The answer pay() gives: 9000 paid, 6001 cancelled; tests alone change it. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
