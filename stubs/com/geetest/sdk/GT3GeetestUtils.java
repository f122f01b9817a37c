/*
 * Stand-in for the Geetest GT3 captcha SDK (not served here). There is no captcha to show: the
 * custom flow asks the app for the server's startCaptcha answer (onButtonClick), and getGeetest()
 * then passes the check at once, handing back the server's challenge with a validate/seccode pair
 * derived from it, as the real SDK's onDialogResult does.
 */
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private Context context;
    private GT3ConfigBean configBean;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean configBean) {
        this.configBean = configBean;
    }

    public void startCustomFlow() {
        configBean.getListener().onButtonClick();
    }

    public void getGeetest() {
        GT3Listener listener = configBean.getListener();
        JSONObject api1 = configBean.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        if (api1 == null || challenge.isEmpty() || api1.optInt("success", 1) != 1) {
            listener.onFailed(new GT3ErrorBean("-1", "no captcha challenge"));
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", Integer.toHexString(challenge.hashCode()));
            result.put("geetest_seccode", Integer.toHexString(challenge.hashCode()) + "|jordan");
            listener.onDialogResult(result.toString());
        } catch (JSONException e) {
            listener.onFailed(new GT3ErrorBean("-2", e.toString()));
        }
    }

    public void showSuccessDialog() {
        configBean.getListener().onSuccess("");
    }

    public void showFailedDialog() {
        configBean.getListener().onFailed(new GT3ErrorBean("-3", "startCaptcha failed"));
    }

    /** Releases the context and config; named as GeetestUtis calls it. */
    public void destory() {
        context = null;
        configBean = null;
    }
}
