package com.calrizo.taltatra.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a three-column grid: double spacing at the outer edges, single spacing around the
 * middle column, and spacing below every item.
 */
public class RecommendTargetItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public RecommendTargetItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // The column comes from layout position mod 3. Position 7 gives 1, the middle column, and
        // position 8 gives 2, the right column.
        if (parent.getChildLayoutPosition(view) % 3 == 2) {    //右列
            outRect.right = spacing * 2;
        }
        if (parent.getChildLayoutPosition(view) % 3 == 1) {    //中间列
            outRect.right =outRect.left = spacing;
        }

        if (parent.getChildLayoutPosition(view) % 3 == 0) {    //左列
            outRect.left = spacing * 2;
        }

        outRect.bottom = spacing;
    }
}
