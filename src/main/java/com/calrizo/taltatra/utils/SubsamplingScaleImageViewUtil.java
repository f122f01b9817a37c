/*
 * Loads a local image file into a SubsamplingScaleImageView with a starting zoom chosen from the
 * image and screen sizes. showImage gets that zoom from calculateInitialScale and starts at point
 * (0, 0) with orientation 0.
 */
package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class SubsamplingScaleImageViewUtil {

    /**
     * 根据图片的本地路径加载图片，并设置适应屏幕的初始缩放比
     */
    public static void showImage(Activity activity, final SubsamplingScaleImageView imageView, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File imageFile;
        imageFile = new File(imagePath);
        imageView.setImage(ImageSource.uri(Uri.fromFile(imageFile)), new ImageViewState(calculateInitialScale(activity, imageFile.getAbsolutePath()), new PointF(0, 0), 0));
    }

    /**
     * 动态获取适应屏幕的初始化缩放比
     */
    public static float calculateInitialScale(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image size is read into options; no bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        //得到手机的宽高
        WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //得到图片的宽高
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        double ratio = 1;
        // Whenever a branch sets the ratio, it is screen width over image width. On a 1080x1920
        // screen, a 2160x3840 image gives 0.5, a 540x960 image gives 2.0, a 1080x2000 image
        // (taller by less than 1.2x) gives 1.0, and a 1000x3000 image keeps 1.
        if (picWidth > width && picHeight > height) {
            ratio = width * 1f / picWidth;

        } else if (picWidth < width && picHeight < height) {
            ratio = width * 1f / picWidth;
        } else if (picWidth <= width && picHeight > height) {
            if (picHeight < height * 1.2) {
                ratio = width * 1f / picWidth;
            }
        } else if (picWidth > width && picHeight <= height) {
            if (picWidth < width * 1.2) {
                ratio = width * 1f / picWidth;
            }
        }
        return (float) (ratio);
    }
}
