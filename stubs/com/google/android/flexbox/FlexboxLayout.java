/*
 * Stand-in for Google's FlexboxLayout (com.google.android:flexbox; the registry serves only the androidx
 * release, which this android.support app cannot take): a layout that places its children left
 * to right and, with FlexWrap.WRAP, starts a new row where the next child no longer fits; children
 * sit at the top of their row (AlignItems/AlignContent FLEX_START).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayout extends ViewGroup {
    /**
     * Wrapping is on from the start here, while the library's FlexboxLayout starts with
     * FlexWrap.NOWRAP.
     */
    private int flexWrap = FlexWrap.WRAP;
    private int alignItems = AlignItems.FLEX_START;
    private int alignContent = AlignContent.FLEX_START;

    public FlexboxLayout(Context context) {
        super(context);
    }

    /**
     * Unlike the library, this constructor reads no flexWrap, alignItems or alignContent
     * attributes from XML, so only the setters change them.
     */
    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    /**
     * alignItems and alignContent are stored but never read: place() puts every child at the top
     * of its row, unlike the library, which honours values such as CENTER or STRETCH.
     */
    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setAlignContent(int alignContent) {
        this.alignContent = alignContent;
        requestLayout();
    }

    /** Lays the children out from (left, top) within width; returns the height used. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // WRAP_REVERSE wraps downward just like WRAP here, whereas the library stacks its rows
            // from the bottom up.
            if (flexWrap != FlexWrap.NOWRAP && x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int l = x + lp.leftMargin, t = y + lp.topMargin;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE)
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, heightMeasureSpec, 0);
        }
        int height = place(width, false);
        setMeasuredDimension(resolveSize(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
