/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): bitmap scaling and decoding.
 */
package org.aisen.android.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /** The bitmap scaled to the given height (its width in proportion). */
    public static Bitmap zoomBitmap(Bitmap bitmap, float height) {
        if (bitmap == null || bitmap.getHeight() == 0 || height <= 0)
            return bitmap;
        int width = Math.max(1, Math.round(bitmap.getWidth() * height / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(1, Math.round(height)), true);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
