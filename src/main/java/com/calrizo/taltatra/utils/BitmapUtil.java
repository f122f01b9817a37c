package com.calrizo.taltatra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads pictures no larger than needed.
 */
public class BitmapUtil {

    /** The picture at path, scaled down by a power of two to about the given size at least. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture scaled to the given height (such as a text size), keeping its proportions. */
    public static Bitmap zoomBitmap(Bitmap bitmap, float height) {
        int width = Math.round(bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(Math.round(height), 1), true);
    }
}
