/*
 * Applies a new cover image to MyHomeArchivesActivity after a broadcast. It hides the cover
 * loading view and shows the image. When a remote cover is given, it also writes that cover into
 * activity.profile and saves the profile through CacheManager under the current user's email.
 */
package com.calrizo.taltatra.context.archives.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.dto.Profile;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UpdateCoverImageReceiver extends BroadcastReceiver {
    private MyHomeArchivesActivity activity;
    private ImageLoader imageLoader;

    public UpdateCoverImageReceiver(MyHomeArchivesActivity activity) {
        super();
        imageLoader = ImageLoader.getInstance();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The loading view is hidden first, so it goes away even when neither extra is present and
        // nothing is shown.
        activity.coverLoadingView.setVisibility(View.GONE);
        String cover = intent.getStringExtra("cover");
        String cover_path = intent.getStringExtra("cover_path");

        // android本地
        if (!TextUtils.isEmpty(cover_path)) {
            try {
                imageLoader.displayImage(cover_path, activity.coverImageView, activity.coverImageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(cover)) {
            try {
                imageLoader.displayImage(cover, activity.coverImageView, activity.coverImageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the remote cover is cached, never cover_path. This step reads activity.profile and
        // the current user without checking either, so both must already be set.
        if (!TextUtils.isEmpty(cover)) {
            Profile.UserInfo mUserInfo = activity.profile.getUserInfo();
            mUserInfo.setCover(cover);
            activity.profile.setUserInfo(mUserInfo);
            CacheManager.getInstance().with(activity).saveProfile(activity.profile, TaltatraApplication.getInstance().getCurrentUser().getEmail(), "10001");
        }

    }

}
