package com.calrizo.taltatra.context;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.dto.UserInfo;

/**
 * Takes in an intent from outside the app (something shared to it): the shared content is used
 * by a logged-in member; without one the login screen opens, given the intent's extras, and the
 * screen that received it closes.
 */
public class HlEngine {
    private final Activity activity;
    private final Intent intent;

    public HlEngine(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void start() {
        UserInfo user = TaltatraApplication.getInstance().getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getSid())) {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtras(intent));
            activity.finish();
        }
    }
}
