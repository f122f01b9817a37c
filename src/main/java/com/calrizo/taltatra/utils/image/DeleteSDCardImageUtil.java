package com.calrizo.taltatra.utils.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Deletes a picture the app wrote to shared storage, and tells the gallery it is gone.
 */
public class DeleteSDCardImageUtil {

    public static boolean deleteImage(Context context, String path) {
        File file = new File(path);
        boolean deleted = file.exists() && file.delete();
        if (deleted) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return deleted;
    }
}
