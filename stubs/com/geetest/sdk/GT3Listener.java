/* Stand-in for the Geetest GT3 captcha SDK (not served here): the callbacks GT3GeetestUtils gives the app. */
package com.geetest.sdk;

public abstract class GT3Listener {
    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onDialogReady(String duration);

    public abstract void onDialogResult(String result);

    public abstract void onButtonClick();

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);
}
