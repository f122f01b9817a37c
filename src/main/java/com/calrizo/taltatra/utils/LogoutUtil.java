package com.calrizo.taltatra.utils;

import android.content.Context;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

/**
 * Logs the member out on this device: the login is no longer remembered, push is unbound and the
 * app holds no user.
 */
public class LogoutUtil {
    private final Context context;

    public LogoutUtil(Context context) {
        this.context = context;
    }

    public void logout() {
        TaltatraApplication app = TaltatraApplication.getInstance();
        UserInfo userInfo = app.getUserInfo();
        if (userInfo != null) {
            userInfo.setRemember(false);
            app.getUserStore().saveUserInfo(userInfo);
        }
        PushUtil.resetPushInfo();
        app.setUserInfo(null);
        app.setLoginState(0);
        context.getSharedPreferences("islogin_info", Context.MODE_PRIVATE).edit().putBoolean("islogined", false).apply();
    }
}
