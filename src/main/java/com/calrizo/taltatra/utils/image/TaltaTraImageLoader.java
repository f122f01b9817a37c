package com.calrizo.taltatra.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.cache.GlideApp;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a picture from its URL in an image view.
 */
public class TaltaTraImageLoader {

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, CacheManager.imageOptions);
    }

    /** Loads the picture at the given size (height, width in pixels; 0 keeps the picture's own). */
    public static void loadImage(Context context, String url, ImageView imageView, int height, int width) {
        if (height > 0 && width > 0) {
            GlideApp.with(context).load(url).override(width, height).into(imageView);
        } else {
            GlideApp.with(context).load(url).into(imageView);
        }
    }
}
