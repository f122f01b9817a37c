package com.calrizo.taltatra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads a picture from its address into an image view off the main thread (through the app's
 * Universal Image Loader), with a progress view shown meanwhile, a picture for a failed load, and
 * optionally drawn through a matrix.
 */
public class AsyncImageLoader {
    private static AsyncImageLoader instance;

    private Context context;
    private String account;
    private DisplayImageOptions options;

    public static synchronized AsyncImageLoader getInstance() {
        if (instance == null) {
            instance = new AsyncImageLoader();
        }
        return instance;
    }

    /**
     * account: whose pictures are loaded; memoryCache/diskCache: where loaded pictures are kept;
     * exifRotate: turn pictures as their EXIF data says.
     */
    public AsyncImageLoader init(Context context, String account, boolean memoryCache, boolean diskCache, boolean exifRotate) {
        this.context = context.getApplicationContext();
        this.account = account;
        options = new DisplayImageOptions.Builder().cacheInMemory(memoryCache).cacheOnDisk(diskCache)
                .considerExifParams(exifRotate).build();
        return this;
    }

    /**
     * Shows url in imageView. progress (may be null) is shown while loading; failed (may be null)
     * is shown when the load fails; tag (may be null) is set on the view; with useMatrix the
     * picture is drawn through matrix.
     */
    public void loadImage(final ImageView imageView, final View progress, String url, final Bitmap failed, Object tag,
                          final Matrix matrix, final boolean useMatrix) {
        if (options == null) {
            init(imageView.getContext(), account, false, true, false);
        }
        if (tag != null) {
            imageView.setTag(tag);
        }
        ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progress != null) progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (progress != null) progress.setVisibility(View.GONE);
                if (failed != null) imageView.setImageBitmap(failed);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progress != null) progress.setVisibility(View.GONE);
                if (useMatrix && matrix != null && loadedImage != null) {
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    imageView.setImageMatrix(matrix);
                }
            }
        });
    }
}
