/*
 * An ImageSpan, such as an emoji, that keeps the line at the font's own height. It draws its
 * drawable centred vertically between the line's top and bottom, rather than sitting on the
 * baseline.
 */
package com.calrizo.taltatra.widget.emojitextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image (an emoji) drawn in a line of text, centred on the text's height.
 */
public class ImageSpanCenter extends ImageSpan {

    public ImageSpanCenter(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // Copying the paint's own metrics keeps the image from making the line taller than the
        // text. The span's width is the right edge of the drawable's bounds.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Centres the image in the line box. With top 0 and bottom 40, a 30 px tall image is
        // shifted down by (40 - 30) / 2 = 5.
        int transY = top + (bottom - top - d.getBounds().height()) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
