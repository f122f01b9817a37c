/*
 * Sets up the cloud push and mobile analytics SDKs and, once push registration succeeds, reports
 * the device token to the backend. initPush registers the cloud push service first and then the
 * MiPushRegister and HuaWeiRegister channels. The success callback stores the device id in
 * Constants.deviceId, then bindDeviceToken reads login state and user info to choose which token
 * task to start. initAnalytics configures channel and version on the analytics service only when
 * that service is available.
 */
package com.calrizo.taltatra.netease.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.portal.AddMemberDeviceTokenTask;
import com.calrizo.taltatra.context.portal.AddNewDeviceTokenTask;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.ManifestUtil;
import com.calrizo.taltatra.utils.PushUtil;
import com.orhanobut.logger.Logger;

import java.util.concurrent.Executors;

public class AliCloudUtils {

    private static void bindDeviceToken(final Context context) {
        // Only a login state of 1 leads to an upload; any other state returns without starting a
        // task.
        if(TaltatraApplication.getInstance().getLoginState() == 1){
                UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
                if(userInfo != null){
                    if(userInfo.getLoginAccountType()!=null){
                        // A missing islogined key counts as true, so a logged-in account with a
                        // login type takes the member path unless the flag was stored as false.
                        SharedPreferences pre = context.getSharedPreferences("islogin_info", Context.MODE_PRIVATE);
                        boolean isExsitAuth = false;
                        if(pre!=null){
                            isExsitAuth = pre.getBoolean("islogined",true);
                        }
                        if(isExsitAuth){
                            // The member path binds the account for push before uploading; a null
                            // user, a null login type or a false flag all fall back to
                            // AddNewDeviceTokenTask, each run on a newly created cached thread
                            // pool.
                            PushUtil.bindAccount(userInfo);
                            new AddMemberDeviceTokenTask(context).executeOnExecutor(Executors.newCachedThreadPool());
                        }else{
                            new AddNewDeviceTokenTask(context).executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    }else{
                        new AddNewDeviceTokenTask(context).executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }else{
                    new AddNewDeviceTokenTask(context).executeOnExecutor(Executors.newCachedThreadPool());
                }

        }

    }

    /**
     * 初始化阿里推送服务以及第三方推送渠道
     */
    public static void initPush(final Context context) {
        initCloudPush(context);
        // 注册第三方推送通道
        MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); // 初始化小米辅助推送
        HuaWeiRegister.register(context); // 接入华为辅助推送
    }

    public static void initAnalytics(Context context) {
        MANService manService = MANServiceProvider.getService();
        // Nothing is configured when either the service or its analytics object is null.
        if (null != manService) {
            if (null != manService.getMANAnalytics()) {
                // 统计SDK关闭Crash自定义捕获功能
                manService.getMANAnalytics().turnOffCrashReporter();
                //设置渠道
                String channel = ManifestUtil.getChannel(context);
                // The channel is set before init and the custom version after it.
                manService.getMANAnalytics().setChannel(channel);
                manService.getMANAnalytics().init(TaltatraApplication.getInstance(), context);
                //设置客户自定义版本号
                manService.getMANAnalytics().setAppVersion("7.4.6");
            }
        }
    }

    /**
     * 初始化云推送通道
     */
    private static void initCloudPush(final Context applicationContext) {
        //推送
        PushServiceFactory.init(applicationContext);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // If the factory returns no service, registration is skipped silently, no device id is
        // stored and no token is bound.
        if(cloudPushService != null){
            cloudPushService.register(applicationContext, new CommonCallback() {
                @Override public void onSuccess(String s) {
                    //绑定device_token
                    Logger.d("init cloudChannel success:"+cloudPushService.getDeviceId());
                    // The id is stored before bindDeviceToken runs, so it is already set when a
                    // token task starts.
                    Constants.deviceId = cloudPushService.getDeviceId();
                    bindDeviceToken(applicationContext);

                }

                @Override public void onFailed(String errorCode, String errorMessage) {
                    // A failure only writes a log entry; the device id stays unchanged, no binding
                    // happens and nothing retries here.
                    Logger.e("init cloudChannel failerr:"+errorCode+ " - message:"+errorMessage);
                }
            });
        }
    }
}
