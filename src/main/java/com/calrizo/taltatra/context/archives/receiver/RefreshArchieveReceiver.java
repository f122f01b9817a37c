/*
 * Keeps MyHomeArchivesActivity in step with profile changes that are broadcast elsewhere. The
 * receiver holds the activity it was built with and either pushes a Profile from the intent
 * straight into it or asks the activity's loader to fetch the profile again.
 */
package com.calrizo.taltatra.context.archives.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.dto.Profile;

public class RefreshArchieveReceiver extends BroadcastReceiver {
    private MyHomeArchivesActivity activity;

    public RefreshArchieveReceiver(MyHomeArchivesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("From");
        // 忽略MyhomeArchivesActivity自己发出的广播
        if (!(TextUtils.isEmpty(from) || !"MyhomeArchivesActivity".equals(from))) {
            return;
        } else {
            // 带有Profile时直接刷新界面，否则重新加载
            if (intent.getSerializableExtra("Profile") != null) {
                activity.profile = (Profile) intent.getSerializableExtra("Profile");
                activity.showProfile(activity.profile);
            } else {
                activity.profileLoader.load(true);
            }
        }
    }

}
