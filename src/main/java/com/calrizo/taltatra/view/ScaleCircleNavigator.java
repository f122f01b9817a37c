/*
 * Draws circleCount dots in a centred row, 12 density-independent pixels apart, with the current
 * page's dot larger and darker. onPageSelected moves the highlight, and scroll progress is
 * ignored, so the highlight jumps from dot to dot. The count comes only from setCircleCount, and a
 * tap maps back to the index of the nearest dot.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one per pager page; the current page's dot is drawn larger, and a tap on a dot tells
 * the click listener its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int current;
    private OnCircleClickListener listener;

    public ScaleCircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    private float spacing() {
        return getResources().getDisplayMetrics().density * 12;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        // Centres the row by taking the width minus the span from the first dot to the last and
        // halving it. With a width of 300px, density 2 (spacing 24) and 5 dots, start is (300 -
        // 96) / 2 = 102, so the dots sit at 102, 126, 150, 174 and 198.
        float start = (getWidth() - spacing() * (circleCount - 1)) / 2;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * spacing(), getHeight() / 2f, (i == current ? 4 : 3) * d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && circleCount > 0) {
            float start = (getWidth() - spacing() * (circleCount - 1)) / 2;
            // The nearest dot wins: in the example above, a tap at x 130 gives round(28 / 24) = 1.
            // A tap far outside the row rounds to an index out of range and is dropped.
            int index = Math.round((event.getX() - start) / spacing());
            if (index >= 0 && index < circleCount)
                listener.onClick(index);
        }
        // Consuming every event keeps the gesture here, so the ACTION_UP follows the DOWN.
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
