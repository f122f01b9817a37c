/*
 * Receives the result of a WeChat authorization request, trades the returned code for an access
 * token and openid, fetches the WeChat profile, then logs the user into the app's own server and
 * opens the main tab screen. The steps chain through asynchronous callbacks: onResp starts
 * requestAccessToken, whose success calls requestUserInfo, whose success calls loginWithWeChat.
 * The OkHttpClient is created in requestAccessToken and reused by requestUserInfo, so the token
 * request has to run first. One loading dialog spans the whole chain, and each outcome after it
 * starts dismisses the dialog and finishes the activity.
 */
package com.calrizo.taltatra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.contants.NetworkConstants;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.PushUtil;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Both endpoints are built from the configurable WeChat API base, and each call appends its
     * own query string.
     */
    private String accessTokenUrl = NetworkConstants.getWeChatApi() + "sns/oauth2/access_token";
    private String userInfoUrl = NetworkConstants.getWeChatApi() + "sns/userinfo";
    private IWXAPI wxApi;
    /**
     * Created lazily on the first token request and reused for the profile request.
     */
    private OkHttpClient okHttpClient;
    /**
     * Shown in requestAccessToken and dismissed by whichever step ends the chain, on success or
     * failure.
     */
    private MaterialDialogsUtil dialogsUtil;

    /**
     * Starts the login chain with the code from a successful SendAuth response; the loading dialog
     * is non-cancelable so the user waits until login completes or a step fails.
     */
    private void requestAccessToken(String code) {
        dialogsUtil.getLoadingBuilder("获取用户信息...").cancelable(false).build();
        dialogsUtil.show();
        // The code is exchanged with grant_type=authorization_code together with the app's
        // credentials.
        String getAccessTokenUrlStr = accessTokenUrl + "?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(getAccessTokenUrlStr).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dialogsUtil.dismiss();
                ToastUtil.showToast(WXEntryActivity.this, "获取用户信息失败");
                WXEntryActivity.this.finish();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // OkHttp delivers this callback on a background thread, so the UI work in the
                // failure branch below is posted with runOnUiThread.
                final JSONObject jsonObject = JSON.parseObject(response.body().string());
                // Both access_token and openid are required; an empty or missing value, or a body
                // that parses to null, ends the flow with a toast.
                if (jsonObject == null || TextUtils.isEmpty(jsonObject.getString("access_token")) || TextUtils.isEmpty(jsonObject.getString("openid"))) {
                    runOnUiThread(() -> {
                        dialogsUtil.dismiss();
                        ToastUtil.showToast(WXEntryActivity.this, "获取用户信息失败");
                        WXEntryActivity.this.finish();
                    });
                    return;
                }
                final String accessToken = jsonObject.getString("access_token");
                final String openid = jsonObject.getString("openid");
                // Chains straight into the profile request from this background thread, leaving
                // the dialog showing.
                requestUserInfo(accessToken, openid);
            }
        });
    }

    /**
     * Relies on okHttpClient having been set by requestAccessToken.
     */
    private void requestUserInfo(final String accessToken, final String openid) {
        String userInfoUrlStr = userInfoUrl + "?access_token=" + accessToken + "&openid=" + openid;
        Request request = new Request.Builder().url(userInfoUrlStr).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dialogsUtil.dismiss();
                ToastUtil.showToast(WXEntryActivity.this, "获取用户信息失败,请重新登录");
                WXEntryActivity.this.finish();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                JSONObject userInfoJson = JSON.parseObject(response.body().string());
                // The sex field acts as the success marker: without it the profile is treated as
                // failed, which also keeps the unboxing to int below from meeting null.
                if (userInfoJson == null || userInfoJson.getInteger("sex") == null) {
                    runOnUiThread(() -> {
                        dialogsUtil.dismiss();
                        ToastUtil.showToast(WXEntryActivity.this, "获取用户信息失败,请重新登录");
                        WXEntryActivity.this.finish();
                    });
                    return;
                }
                String nickName = userInfoJson.getString("nickname");
                String headImageUrl = userInfoJson.getString("headimgurl");
                int sex = userInfoJson.getInteger("sex");
                loginWithWeChat(nickName, headImageUrl, openid, sex);
            }
        });
    }

    /**
     * Posts the WeChat identity to the app's login endpoint, which replies with a UserInfo.
     */
    private void loginWithWeChat(String nickName, String headImageUrl, String openid, final int sex) {
        Map<String, Object> wechatParamsMap = new HashMap<String, Object>();
        // The same value 0 is sent as both type and deviceType.
        Integer type = 0;
        wechatParamsMap.put("openId", openid);
        wechatParamsMap.put("nickName", nickName);
        wechatParamsMap.put("headImageUrl", headImageUrl);
        wechatParamsMap.put("type", type);
        wechatParamsMap.put("gender", sex);
        wechatParamsMap.put("deviceType", type);
        wechatParamsMap.put("token", Constants.TOKEN);
        wechatParamsMap.put("bundle", "taltatra_android");
        wechatParamsMap.put("version", DeviceUitl.getAppVersion());
        OkHttpClientManager.post(Constants.Http.WECHAT_LOGIN, wechatParamsMap, UserInfo.class, new OkHttpClientManager.ResultCallback() {

            @Override
            public void onError(Request request, Exception e) {
                dialogsUtil.dismiss();
                ToastUtil.showErrorToast(WXEntryActivity.this, e.toString());
                finish();
            }

            @Override
            public void onResponse(Object response) {
                dialogsUtil.dismiss();
                // A null reply is reported as a network error.
                if (response == null) {
                    ToastUtil.showErrorToast(WXEntryActivity.this, getString(R.string.app_net_error));
                    finish();
                    return;
                }
                UserInfo userInfo = (UserInfo) response;
                // Only state 1 counts as success; any other state shows the server's error text.
                if (userInfo.getState() == 1) {
                    PushUtil.resetPushInfo();
                    PushUtil.bindAccount(userInfo);
                    //新用户引导页
                    SharedPreferences preferences_guide_setting = getSharedPreferences("first_guide_setting_info",
                            MODE_PRIVATE);
                    // Setting ifFirst to false in first_guide_setting_info records that the
                    // first-run guide is done.
                    SharedPreferences.Editor editor_guide_setting = preferences_guide_setting.edit();
                    editor_guide_setting.putBoolean("ifFirst", false);
                    editor_guide_setting.apply();

                    //注册用户功能使用引导页
                    SharedPreferences preferences_regiser_guide_setting = getSharedPreferences(
                            "regiser_guide_setting_info", MODE_PRIVATE);
                    SharedPreferences.Editor editor_regiser_guide_setting = preferences_regiser_guide_setting
                            .edit();
                    // These guide flags are keyed by the user's sid, so each account on the device
                    // keeps its own set.
                    editor_regiser_guide_setting.putBoolean("regiser_messageboard" + userInfo.getSid(), true);
                    editor_regiser_guide_setting.putBoolean("regiser_conversation" + userInfo.getSid(), true);
                    editor_regiser_guide_setting.putBoolean("regiser_contacts" + userInfo.getSid(), true);
                    editor_regiser_guide_setting.putBoolean("regiser_search" + userInfo.getSid(), true);
                    editor_regiser_guide_setting.putBoolean("regiser_messageboard_search" + userInfo.getSid(), true);
                    editor_regiser_guide_setting.apply();
                    //保存当前用户登录状态
                    SharedPreferences preferences = getSharedPreferences("islogin_info", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Records in islogin_info that a login has happened.
                    editor.putBoolean("islogined", true);
                    editor.apply();

                    userInfo.setLoginAccountType("WeChat");
                    userInfo.setRemember(true);
                    userInfo.setLogintime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
                    //保存当前用户信息
                    TaltatraApplication.getInstance().getUserStore().saveUserInfo(userInfo);
                    TaltatraApplication.getInstance().setUserInfo(userInfo);
                    TaltatraApplication.getInstance().setLoginState(1);
                    MANService manService = MANServiceProvider.getService();
                    // Analytics registration is skipped when the MAN service or its analytics
                    // object is absent.
                    if (manService != null && manService.getMANAnalytics() != null)
                        manService.getMANAnalytics().userRegister(userInfo.getSid());
                    StatisticsUtil.onLoginSuccess();
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing main tab
                    // screen in the task so it comes to the top.
                    startActivity(new Intent(WXEntryActivity.this, TabMainFragmentActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    ToastUtil.showErrorToast(WXEntryActivity.this, userInfo.getErrorInfo());
                }
                // Both the success and server-error branches end here, so this activity does not
                // stay behind after the login reply.
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry_layout);
        dialogsUtil = new MaterialDialogsUtil(this);
        // The third argument false turns off the SDK's app signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An exception while handling the launch intent is caught and logged instead of crashing
        // the activity.
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the latest callback when WeChat reuses this activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // 授权登录返回
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // On success the activity stays open for the asynchronous chain, which finishes it
            // later; a denied or cancelled authorization shows a toast and falls through to
            // finish.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                requestAccessToken(((SendAuth.Resp) baseResp).code);
                return;
            } else {
                ToastUtil.showErrorToast(WXEntryActivity.this, "获取用户资料失败");
            }
            // 启动小程序后返回
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Returns without finishing, so the activity stays open.
            return;
        }
        // Reached for a failed authorization and for any response type other than the two handled
        // above.
        finish();


    }

}
