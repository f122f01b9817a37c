/*
 * Builds payment requests for the member signed in on this device. Each method starts from the
 * session ids of the application's current user, adds its own fields and posts them through
 * HttpUtil.request. requestAliPayOrder returns the parsed answer as it is, while upgradeAccount
 * unwraps a state-and-data envelope first.
 */
package com.calrizo.taltatra.command.impl;

import android.content.Context;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.AccountUpgrade;
import com.calrizo.taltatra.dto.AliPayResult;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment requests of the logged-in user: an Alipay order to pay, and a membership upgrade order.
 */
public class PayCommandImpl {

    /**
     * Every argument goes out unchanged; totalFee stays a string, so its formatting is up to the
     * caller.
     */
    public AliPayResult requestAliPayOrder(Context context, String subject, String body, String extraInfo, String outTradeNo,
                                           String totalFee, String notifyUrl, int payType, int useTaltatraBi) throws Exception {
        Map<String, Object> params = session();
        params.put("subject", subject);
        params.put("body", body);
        params.put("extraInfo", extraInfo);
        params.put("outTradeNo", outTradeNo);
        params.put("totalFee", totalFee);
        params.put("notifyUrl", notifyUrl);
        params.put("payType", payType);
        params.put("useTaltatraBi", useTaltatraBi);
        return HttpUtil.request(Constants.Http.ALIPAY_ORDER, params, AliPayResult.class, context);
    }

    /** The order of an upgrade to upgradeType; null when the server refuses it. */
    public AccountUpgrade upgradeAccount(Context context, String token, String accountName, int upgradeType) throws Exception {
        Map<String, Object> params = session();
        params.put("token", token);
        params.put("accountName", accountName);
        params.put("type", upgradeType);
        // The endpoint wraps the order in a state and a data field, so the response is parsed into
        // UpgradeAnswer before the order is taken out.
        UpgradeAnswer answer = HttpUtil.request(Constants.Http.ACCOUNT_UPGRADE, params, UpgradeAnswer.class, context);
        // Example: state 1 with data returns that data; state 0, or no answer at all, returns
        // null.
        return answer != null && answer.state == 1 ? answer.data : null;
    }

    /**
     * Reads the current user on each call, so a signed-in user is required: without user info,
     * getSid is called on null and the request never starts.
     */
    private static Map<String, Object> session() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        return params;
    }

    /** The answer of v3/vip/accountUpgrade.shtml. */
    static class UpgradeAnswer {
        int state;
        AccountUpgrade data;
    }
}
