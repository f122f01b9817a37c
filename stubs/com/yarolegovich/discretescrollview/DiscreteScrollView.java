/*
 * Stand-in for the DiscreteScrollView library: a horizontal RecyclerView with one current item; a
 * move to another item tells the OnItemChangedListeners and lets the transformer shape the items.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem;

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Empty here, unlike the library, where the threshold shapes fling handling.
     */
    public void setSlideOnFlingThreshold(int threshold) {
    }

    /**
     * Empty here, unlike the library, where this sets the item transition duration.
     */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        changeTo(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        changeTo(position);
    }

    /**
     * Called at once on a scroll call here, unlike the library, which reports after scrolling
     * settles.
     */
    @SuppressWarnings("unchecked")
    private void changeTo(int position) {
        if (position == currentItem) {
            return;
        }
        currentItem = position;
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                transformer.transformItem(child, getChildAdapterPosition(child) - position);
            }
        }
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener listener : listeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
