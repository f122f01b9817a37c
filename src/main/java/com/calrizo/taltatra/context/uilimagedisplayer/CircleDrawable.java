/*
 * Draws a bitmap clipped to a circle by painting a circle with an anti-aliased Paint that uses a
 * BitmapShader. Each bounds change rescales the shader so the bitmap covers the bounds, then
 * recomputes the radius. draw reads only the stored radius, so until onBoundsChange has run,
 * radius is still 0.
 */
package com.calrizo.taltatra.context.uilimagedisplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    protected float radius;
    protected final int margin;
    protected final BitmapShader shader;
    protected final Paint paint;

    protected Bitmap bitmap;

    public CircleDrawable(Bitmap bitmap, int margin) {
        this.margin = margin;
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        if(bounds == null)
            return;

        // scale the bitmap so that it covers the whole bounds
        Matrix matrix = new Matrix();
        // Example: a 100x50 bitmap in 200x200 bounds gives scaleX 2 and scaleY 4. The larger
        // value, 4, is kept, so the bitmap becomes 400x200 and fills both dimensions. No
        // translation is added, so the scaled image stays anchored at the shader's origin.
        float scaleX = (float) bounds.width() / bitmap.getWidth();
        float scaleY = (float) bounds.height() / bitmap.getHeight();

        float scale = scaleX > scaleY ? scaleX : scaleY;
        matrix.postScale(scale, scale);
        shader.setLocalMatrix(matrix);
    }

    public void updateRadius() {
        Rect bounds = getBounds();
        // Half the shorter side minus the margin. For example, 200x150 bounds with margin 5 give
        // 150 / 2 - 5 = 70.
        radius = (bounds.width() < bounds.height() ? bounds.width() : bounds.height()) / 2f - margin;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.width() / 2f, bounds.height() / 2f, radius, paint);
    }

    @Override
    public int getOpacity() {
        // Pixels outside the circle are left undrawn, so the drawable is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The shader is rescaled before the radius is recomputed, so both match the new bounds
        // before the next draw.
        updateShaderMatrix();
        updateRadius();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
