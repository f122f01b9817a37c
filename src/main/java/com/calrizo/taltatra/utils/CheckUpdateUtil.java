package com.calrizo.taltatra.utils;

import android.content.Context;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;

/**
 * The app's version check. This build has no update channel, so it is always the newest one; with
 * showResult the member is told so.
 */
public class CheckUpdateUtil {
    private final Context context;

    public CheckUpdateUtil(Context context) {
        this.context = context;
    }

    public void checkUpdate(boolean showResult) {
        if (showResult) {
            ToastUtil.showToast(context, context.getString(R.string.version_is_newest, TaltatraApplication.getInstance().getVersionName()));
        }
    }
}
