/*
 * Passes photo taking to the system camera. onCreate picks a unique file and launches
 * ACTION_IMAGE_CAPTURE with that file as the output. onActivityResult checks the file and forwards
 * the outcome to this screen's own caller before finishing.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes the ID photo with the phone's camera app and answers RESULT_OK with the extra filepath
 * (the JPEG written); RESULT_CANCELED when no photo was taken.
 */
public class CameraActivity extends Activity {
    private static final int TAKE_PHOTO = 1;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the external cache when it exists, otherwise the internal cache. The current
        // millisecond time in the name keeps each shot's file distinct.
        photo = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "realname_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        // When no camera app can handle the intent, the screen cancels at once instead of
        // launching it.
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK alone is not enough: the path is returned only if the camera actually wrote
        // the file.
        if (resultCode == RESULT_OK && photo.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("filepath", photo.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
