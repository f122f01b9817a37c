/*
 * Builds a horizontal row of equal-width TextView tabs from a list of titles and ties the row to a
 * ViewPager. Tapping a tab sets the pager's current item. The pager's page-change callbacks come
 * back into this view, which recolours the tabs when a page is selected and passes all three
 * callbacks to an optional PageChangeListener. The viewPager field is shared with the tab click
 * handlers, so taps before setViewPager do nothing. The highlight that setViewPager applies only
 * marks tabs that already exist, so tabs added afterwards stay unmarked until the next selection.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of page titles over a ViewPager: a tap on a title shows its page, the shown page's title is
 * marked, and the pager's moves are passed on to the PageChangeListener.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public interface PageChangeListener {
        void onPageSelected(int index);

        /**
         * Receives the pager's scroll state value from onPageScrollStateChanged below, whatever
         * the parameter is called.
         */
        void onPageScrollStateChanged(int index);

        void onPageScrolled(int index, float offset, int offsetPixels);
    }

    private ViewPager viewPager;
    private PageChangeListener listener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemTitles(List<String> titles) {
        // Old tabs are removed first, so a second call replaces the row instead of appending to
        // it, and any highlight is gone until the next selection.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // The loop counter is copied into a final local so each click lambda keeps its own
            // tab's index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 12, 16, 12);
            tab.setOnClickListener(v -> {
                if (viewPager != null)
                    viewPager.setCurrentItem(index);
            });
            // Width 0 with weight 1 splits the row equally: with three titles, each tab gets a
            // third of the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // The tabs are marked directly here rather than waiting for a page-change callback.
        highlight(position);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Marks only the child at position as selected and red, and every other child as unselected
     * and dark grey; a position outside the range leaves all tabs grey. Each child is cast to
     * TextView, so the row must hold only tabs from setTabItemTitles.
     */
    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.rgb(0xF0, 0x48, 0x48) : Color.DKGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null)
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are recoloured before the listener is called, so the listener sees them already
        // updated.
        highlight(position);
        if (listener != null)
            listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null)
            listener.onPageScrollStateChanged(state);
    }
}
