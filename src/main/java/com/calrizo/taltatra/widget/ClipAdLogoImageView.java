/*
 * Shows a bitmap scaled to fit the view and strokes a white outline over the largest centred
 * square of that bitmap. clip() cuts that same square out of the bitmap at full resolution. onDraw
 * and clip() both get the square from frame(), so the outline marks exactly the pixels clip
 * returns. setBitmap must be called before clip().
 */
package com.calrizo.taltatra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture to crop with a square frame in its middle (the ad's logo); clip() gives the
 * part of the picture inside the frame.
 */
public class ClipAdLogoImageView extends ImageView {

    private Bitmap bitmap;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipAdLogoImageView(Context context) {
        this(context, null);
    }

    public ClipAdLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw repeats FIT_CENTER's scaling to place the outline on screen. With another scale
        // type, the drawn outline would no longer sit over the pixels that clip() cuts out.
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /** The frame: the middle square of the picture (in the picture's own pixels). */
    private Rect frame() {
        // The side is the shorter edge, centred along the longer one. A 400x300 bitmap gives side
        // 300, left 50, top 0, so the frame is 50..350 by 0..300.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public Bitmap clip() {
        Rect frame = frame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setBitmap there is nothing to outline. A zero-length edge would make the scale
        // infinite.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Same fit as FIT_CENTER: take the smaller ratio and split the leftover space evenly. A
        // 400x300 bitmap in a 200x200 view gives scale 0.5, dx 0, dy 25, so the frame 50..350 by
        // 0..300 is drawn at 25..175 on both axes.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        Rect frame = frame();
        canvas.drawRect(dx + frame.left * scale, dy + frame.top * scale, dx + frame.right * scale, dy + frame.bottom * scale, framePaint);
    }
}
