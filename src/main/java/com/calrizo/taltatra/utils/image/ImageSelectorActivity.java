/*
 * The activity has no screen of its own. onCreate launches the system picker once, and
 * onActivityResult collects the chosen URIs. Each URI goes through copy, which turns it into a
 * file path. The activity then finishes with the list of paths.
 */
package com.calrizo.taltatra.utils.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The image picker behind ImageSelectorUtil: lets the system's picker choose images, copies them
 * to files the app can read, and answers with their paths ("select_result", at most the asked count).
 */
public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is launched only on first creation. After a recreation the earlier pick
        // request is still pending, so launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(ImageSelectorUtil.EXTRA_MAX_COUNT, ImageSelectorUtil.DEFAULT_MAX_COUNT) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, finishes with RESULT_CANCELED and no paths.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = getIntent().getIntExtra(ImageSelectorUtil.EXTRA_MAX_COUNT, ImageSelectorUtil.DEFAULT_MAX_COUNT);
        ArrayList<Uri> uris = new ArrayList<>();
        // A multiple selection arrives as ClipData, and a single pick arrives as getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Only copies that succeed count toward max. For example, with max 2 and three URIs
            // where the first copy fails, the second and third are kept.
            if (paths.size() >= max) {
                break;
            }
            // Using the current number of paths as the index keeps file names distinct when
            // several copies fall in the same millisecond.
            String path = copy(uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorUtil.EXTRA_RESULT, paths));
        finish();
    }

    private String copy(Uri uri, int index) {
        // file: URIs already point at a readable path, so they are returned without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // A null stream, or any read or write error, is caught below and makes copy return
            // null.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
