/*
 * Draws an image span centered on the text line's vertical middle rather than sitting on the
 * baseline. The span's drawable is cached through a weak reference and fetched again only after it
 * has been collected.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 自定义ImageSpan使图文混排文字居中
 */
public class AlignImageSpan extends ImageSpan{
    public AlignImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    private WeakReference<Drawable> drawableRef;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable d = getCachedDrawable();


        // save and restore keep this translation from affecting later drawing on the same canvas.
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre the drawable on the text's vertical middle, measured from the baseline y.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;

        // Example: baseline y=100, ascent -30, descent 8 and drawable bottom 20 give (108+70)/2 -
        // 10 = 79, so the image covers 79 to 99 around the text middle 89.
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * If the cached drawable was reclaimed, getDrawable is called again and the new one is cached.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

}
