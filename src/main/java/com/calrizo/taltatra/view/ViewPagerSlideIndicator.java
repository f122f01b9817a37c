/*
 * Draws one dot per page of the attached ViewPager's adapter, centred horizontally, with the
 * current page's dot in blue and the rest in grey. setViewPager registers this view for page
 * changes, reads the starting page and asks for a redraw; onPageSelected updates current and
 * redraws. Nothing is drawn until a pager with an adapter is attached, and the page count is read
 * again on every draw.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, the current page's dot filled.
 */
public class ViewPagerSlideIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public ViewPagerSlideIndicator(Context context) {
        super(context);
    }

    public ViewPagerSlideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        current = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Radius is a quarter of the height and centres are four radii apart, so each gap equals a
        // diameter. Example: height 40, width 300, 3 pages gives radius 10, step 40, start (300 -
        // 80) / 2 = 110, centres 110, 150, 190.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFF2D6BE4 : 0xFFBDBDBD);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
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
