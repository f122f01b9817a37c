/*
 * Gives every item the same offsets whatever its position, so the spacing follows only the three
 * constructor values.
 */
package com.calrizo.taltatra.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格的间距：横向间距 horizontalSpace 在每项右侧，纵向间距 verticalSpace 在每项下方；includeEdge 时左侧和顶部也留出。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
        // With includeEdge, the offsets of two neighbours add up, so the gap between them is twice
        // the space (2 × 8 = 16px) against 8px at the outer edges.
        if (includeEdge) {
            outRect.left = horizontalSpace;
            outRect.top = verticalSpace;
        }
    }
}
