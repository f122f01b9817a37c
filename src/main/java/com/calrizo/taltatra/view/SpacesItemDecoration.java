/*
 * Hands each item's offsets to the OffsetsRule given at construction, so the rule alone decides
 * the spacing, for example by position.
 */
package com.calrizo.taltatra.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距：each item's offsets are set by the given rule.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public interface OffsetsRule {
        void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
    }

    private final OffsetsRule rule;

    public SpacesItemDecoration(OffsetsRule rule) {
        this.rule = rule;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The rule must be non-null; a null rule throws on the first layout pass.
        rule.getItemOffsets(outRect, view, parent, state);
    }
}
