/*
 * Adds spacing and optional painted dividers to a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reserves dividerSize after each item, plus optional start and end gaps before the
 * first item and after the last. onDraw paints the configured drawable into those gaps. Both
 * methods read one Builder, and the decoration keeps that same instance rather than a copy, so
 * calling its setters after build changes the decoration. Any other layout manager gets no offsets
 * and no drawing.
 */
package com.calrizo.taltatra.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 * RecyclerView item分割线
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private Builder builder;

    private ListItemDecoration(@NonNull Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is the adapter position, which is what is compared with 0 and itemCount - 1 below.
        int pos = parent.getChildAdapterPosition(view);
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // The adapter's item count, used to spot the last item.
            int itemCount = parent.getAdapter().getItemCount();
            if (((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL) {
                // In the vertical case every item gets a gap of dividerSize below it. For example,
                // dividerSize 2 gives a 2px gap under each row.
                outRect.bottom = builder.dividerSize;
                // A top gap is added only for adapter position 0 and only when startEdgeDist is
                // positive.
                if (pos == 0 && builder.startEdgeDist > 0) {
                    outRect.top = builder.startEdgeDist;
                }
                // For the last item, endEdgeDist replaces the divider instead of adding to it.
                // With endEdgeDist 0 the last row has no gap below it. A single item gets both the
                // top and the bottom gap.
                if (pos == itemCount - 1) {
                    outRect.bottom = builder.endEdgeDist;
                }
            } else {
                outRect.right = builder.dividerSize;
                // Here else-if is used, so a lone item that is both first and last with
                // startEdgeDist > 0 keeps dividerSize on its right instead of endEdgeDist.
                if (pos == 0 && builder.startEdgeDist > 0) {
                    outRect.left = builder.startEdgeDist;
                } else if (pos == itemCount - 1) {
                    outRect.right = builder.endEdgeDist;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable the offsets still apply and the gaps are simply left unpainted.
        if (builder.dividerDrawable == null) {
            return;
        }
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int left;
        int right;
        int top;
        int bottom;
        if (manager instanceof LinearLayoutManager) {
            // The cross-axis bounds span the padded area. Only the main-axis pair is recomputed
            // for each child.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            // The loop walks the attached children in child order. So i == 0 is the first laid-out
            // child, and the start band is drawn before it whatever its adapter position.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                if (((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL) {
                    if (i == 0 && builder.startEdgeDist > 0) {
                        // This is the child's leading edge less its margin. For example, with top
                        // 100, margin 0, no translation and startEdgeDist 16, the band covers 84
                        // to 100.
                        int pos = child.getTop()
                                - params.topMargin
                                - Math.round(ViewCompat.getTranslationY(child));
                        builder.dividerDrawable.setBounds(left, pos - builder.startEdgeDist, right,
                                pos);
                        builder.dividerDrawable.draw(c);
                    }
                    // The divider follows the child's bottom margin and translation, so it moves
                    // with items that are being animated. For example, bottom 200, margin 4,
                    // translation 0 and dividerSize 2 give a band from 204 to 206.
                    top = child.getBottom() + params.bottomMargin
                            + Math.round(ViewCompat.getTranslationY(child));
                    bottom = top + builder.dividerSize;
                    // For the last attached child, a positive endEdgeDist sets the band's height.
                    // Otherwise the loop breaks, so nothing is drawn after it.
                    if (i == childCount - 1) {
                        if (builder.endEdgeDist > 0) {
                            bottom = top + builder.endEdgeDist;
                        } else {
                            break;
                        }
                    }
                } else {
                    if (i == 0 && builder.startEdgeDist > 0) {
                        int pos = child.getLeft() - params.leftMargin
                                - Math.round(ViewCompat.getTranslationX(child));
                        builder.dividerDrawable.setBounds(pos - builder.startEdgeDist, top, pos,
                                bottom);
                        builder.dividerDrawable.draw(c);
                    }
                    left = child.getRight() + params.rightMargin
                            + Math.round(ViewCompat.getTranslationX(child));
                    right = left + builder.dividerSize;
                    if (i == childCount - 1) {
                        if (builder.endEdgeDist > 0) {
                            right = left + builder.endEdgeDist;
                        } else {
                            break;
                        }
                    }
                }
                // Both orientations draw the per-child band here.
                builder.dividerDrawable.setBounds(left, top, right, bottom);
                builder.dividerDrawable.draw(c);
            }
        }
    }

    // Builder
    public static class Builder {
        /**
         * Stays null unless drawable or color is called, and a null value turns off painting in
         * onDraw.
         */
        private Drawable dividerDrawable;
        /** 구분선크기 */
        private int dividerSize;
        /** 시작구분선거리 */
        private int startEdgeDist;
        /** 끝구분선거리 */
        private int endEdgeDist;

        public Builder drawable(Drawable drawable) {
            this.dividerDrawable = drawable;
            return this;
        }

        public Builder color(@ColorInt int color) {
            this.dividerDrawable = new ColorDrawable(color);
            return this;
        }

        public Builder dividerSize(int dividerSize) {
            // Negative sizes are clamped to 0, and the edge setters below do the same.
            this.dividerSize = dividerSize < 0 ? 0 : dividerSize;
            return this;
        }

        /**
         * Sets the start and end gaps together to the same clamped value.
         */
        public Builder edgeDist(int edgeDist) {
            edgeDist = edgeDist < 0 ? 0 : edgeDist;
            this.endEdgeDist = edgeDist;
            this.startEdgeDist = edgeDist;
            return this;
        }

        public Builder startEdgeDist(int startEdgeDist) {
            this.startEdgeDist = startEdgeDist < 0 ? 0 : startEdgeDist;
            return this;
        }

        public Builder endEdgeDist(int endEdgeDist) {
            this.endEdgeDist = endEdgeDist < 0 ? 0 : endEdgeDist;
            return this;
        }

        public ListItemDecoration build() {
            return new ListItemDecoration(this);
        }
    }
}
