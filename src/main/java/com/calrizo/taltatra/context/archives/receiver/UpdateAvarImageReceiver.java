/*
 * Refreshes the avatar on MyHomeArchivesActivity after a change broadcast, preferring a locally
 * cropped image file over a remote URL carried in the intent.
 */
package com.calrizo.taltatra.context.archives.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class UpdateAvarImageReceiver extends BroadcastReceiver {
    private MyHomeArchivesActivity activity;
    private ImageLoader imageLoader;

    public UpdateAvarImageReceiver(MyHomeArchivesActivity activity) {
        super();
        imageLoader = ImageLoader.getInstance();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean useLocal = false;
        // The fixed crop.png under FileUtil.externalDir is checked first, and if it exists it is
        // shown through setImageURI and the userface extra is never read.
        String url = FileUtil.externalDir + "/crop.png";
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file != null && file.exists()) {
                Uri imageUri = Uri.fromFile(file);
                activity.avatarImageView.setImageURI(imageUri);
                useLocal = true;
            }
        }
        // The receiver falls back to the userface extra only when there is no crop file, and loads
        // it through the shared ImageLoader. An empty or missing extra leaves the current avatar
        // unchanged.
        if (!useLocal) {
            String userface = intent.getStringExtra("userface");
            if (!TextUtils.isEmpty(userface)) {
                try {
                    imageLoader.displayImage(userface, activity.avatarImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
