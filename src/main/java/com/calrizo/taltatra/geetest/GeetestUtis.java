/*
 * Wraps the GT3 verification SDK and bridges it to this app's own API. initWithButton creates the
 * SDK helper and a config, with pattern 1 when no button is given and 2 otherwise, and installs a
 * listener that forwards outcomes to the optional VerityResultListener. When the SDK reports a
 * click, requestCaptcha fetches startCaptcha through a lazily built Retrofit client, stores the
 * parsed JSON on configBean and calls getGeetest to show the challenge. init or initWithButton
 * must run before startCustomVerification, because geetestUtils and configBean are only created
 * there; destroy releases the helper.
 */
package com.calrizo.taltatra.geetest;

import android.content.Context;
import android.util.Log;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.views.GT3GeetestButton;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.http.retrofit.BizInterface;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * /register/startCaptcha.shtml
 */

public class GeetestUtis {
    /**
     * Built on first use by getGeetestApi and then reused by every later startCaptcha request from
     * this instance.
     */
    private GeetestApi api = null;
    private GT3GeetestUtils geetestUtils;
    /**
     * Created in initWithButton; onApi1Response later writes the fetched JSON into this same
     * object before calling getGeetest.
     */
    private GT3ConfigBean configBean;

    /**
     * Double-checked creation: the outer check skips the lock once the client exists, and the
     * inner check stops two threads that both saw null from building it twice.
     */
    public GeetestApi getGeetestApi() {
        if (api == null) {
            synchronized (RetrofitService.class) {
                if (api == null) {
                    // Uses the shared OkHttp client and base URL, and adds the RxJava2 adapter so
                    // GeetestApi methods can return Observable.
                    api = new Retrofit.Builder()
                            .client(OkHttpClientManager.getOkHttpClient())
                            .baseUrl(BizInterface.baseUrl)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build().create(GeetestApi.class);
                }
            }
        }
        return api;
    }

    public void init(Context context) {
        // Passing null selects the no-button pattern, 1.
        initWithButton(context, null);
    }

    public void initWithButton(Context context, GT3GeetestButton gt3GeetestButton) {
        // Each call replaces the helper and config; the listener below reads the geetestUtils
        // field when it fires, so it acts on the newest helper.
        geetestUtils = new GT3GeetestUtils(context);

        if (gt3GeetestButton != null) {
            gt3GeetestButton.setGeetestUtils(geetestUtils);
        }

        configBean = new GT3ConfigBean();
        // 设置模式：无按钮为1，有按钮为2
        configBean.setPattern(null == gt3GeetestButton ? 1 : 2);
        // 设置点击灰色区域是否消失
        configBean.setCanceledOnTouchOutside(false);
        // 设置语言，如果为null则使用系统默认语言
        configBean.setLang(null);
        // 设置加载webview超时时间，单位毫秒
        configBean.setTimeout(9000);
        // 设置webview请求超时，单位毫秒
        configBean.setWebviewTimeout(6000);

        // 设置回调监听
        configBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String duration) {
                Log.e("GeetestUtis", "GT3BaseListener-->onDialogReady-->" + duration);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
            }

            /**
             * 验证结果回调
             */
            @Override
            public void onDialogResult(String result) {
                // Forwards the raw result first, then shows the SDK success dialog whether or not
                // a listener is set.
                Log.e("GeetestUtis", "GT3BaseListener-->onDialogResult-->" + result);
                if (resultListener != null) {
                    resultListener.onDialogResult(result);
                }
                geetestUtils.showSuccessDialog();
            }

            /**
             * 点击按钮后请求验证码参数
             */
            @Override
            public void onButtonClick() {
                // Captcha parameters are requested here, when the SDK reports a click, rather than
                // during init.
                requestCaptcha();
            }

            /**
             * 验证成功回调
             */
            @Override
            public void onSuccess(String string) {
                Log.e("GeetestUtis", "GT3BaseListener-->onSuccess-->" + string);
                if (resultListener != null) {
                    // The success string is only logged; the listener receives no data.
                    resultListener.onSuccess();
                }
            }

            /**
             * 验证失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Log.e("GeetestUtis", "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
                if (resultListener != null) {
                    resultListener.onFailed(gt3ErrorBean);
                }
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String string) {
                Log.e("GeetestUtis", "GT3BaseListener-->onStatistics-->" + string);
            }

            /**
             * 验证窗口关闭回调
             */
            @Override
            public void onClosed(int num) {
                Log.e("GeetestUtis", "GT3BaseListener-->onClosed-->" + num);
                // Every close is reported as onCancel, whatever value num holds.
                if (resultListener != null) {
                    resultListener.onCancel();
                }
            }
        });

        // 初始化验证码配置信息
        geetestUtils.init(configBean);
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, where the SDK
     * dialog methods are then called.
     */
    private void requestCaptcha() {
        getGeetestApi().startCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> onApi1Response(responseBody),
                        this::onApi1Failure);
    }

    private void onApi1Response(ResponseBody response) throws Exception {
        // If the body is not a JSON object, JSONObject throws and RxJava routes the exception to
        // onApi1Failure, which shows the failure dialog.
        String res = response.string();
        // 将从api1获得的内容作为json传入
        JSONObject api1Json = new JSONObject(res);
        // The JSON has to be on the config before getGeetest runs, since that call starts the
        // challenge from it.
        configBean.setApi1Json(api1Json);
        geetestUtils.getGeetest();
    }

    private void onApi1Failure(Throwable throwable) throws Exception {
        // Network and parse errors both end here; the throwable is neither logged nor passed to
        // resultListener.
        geetestUtils.showFailedDialog();
    }

    /**
     * 开启自定义流程
     */
    public void startCustomVerification() {
        // Needs init or initWithButton first, otherwise geetestUtils is still null.
        geetestUtils.startCustomFlow();
    }

    /**
     * Releases the SDK helper. Call when the screen that initialised verification is destroyed.
     */
    public void destroy() {
        // The null check lets destroy run even when init never did.
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    public interface VerityResultListener {
        void onDialogResult(String result);

        void onFailed(GT3ErrorBean error);

        void onSuccess();

        void onCancel();
    }

    /**
     * Optional; each callback reads its current value when it fires, so a listener set late still
     * gets later events.
     */
    private VerityResultListener resultListener;

    public void setResultListener(VerityResultListener listener) {
        this.resultListener = listener;
    }

}
