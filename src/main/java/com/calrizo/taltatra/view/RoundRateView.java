package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring chart: each share (a fraction of the whole) drawn as an arc in its colour, in order from
 * the top.
 */
public class RoundRateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] datas = new float[0];
    private int[] colors = new int[0];

    public RoundRateView(Context context) {
        super(context);
    }

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The shares, each a fraction of the whole (0.25f for a quarter). */
    public void setDatas(float[] datas) {
        this.datas = datas;
    }

    /** The colour resource of each share. */
    public void setColor(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 6f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float start = -90;
        for (int i = 0; i < datas.length && i < colors.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), colors[i]));
            canvas.drawArc(oval, start, datas[i] * 360, false, paint);
            start += datas[i] * 360;
        }
    }
}
