/*
 * A Glide transformation that cuts a centered square from the image and draws it as a circle. The
 * output side is the shorter source side, and outWidth and outHeight are not used.
 */
package com.calrizo.taltatra.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;
        // Example: a 200×120 bitmap gives size 120, x 40 and y 0, so 40 pixels are cut from each
        // side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());//返回中间最小的长和宽
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);
        // A pooled bitmap of the right size is reused when Glide has one, and a new one is made
        // otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the circle with the squared image. CLAMP only matters at the edges
        // because the circle fits inside the square.
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key uses only the class name, so every instance shares one disk-cache entry per
        // source image.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }

}
