/*
 * Wraps another RecyclerView adapter and lays out its items between header views and footer views:
 * headers come first, then the inner items, then the footers. Each header or footer View is stored
 * under its own view type as a SparseArrayCompat key, and onCreateViewHolder wraps that View in a
 * holder. Everything else is forwarded to the inner adapter, with positions shifted back by the
 * header count. In a grid, header and footer positions take the whole span count.
 */
package com.calrizo.taltatra.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.taltatra.utils.WrapperUtils;
import com.calrizo.taltatra.viewholder.ViewHolder;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start at this value and grow by one per header. The inner adapter's view
     * types must stay outside this range, because onCreateViewHolder checks the header and footer
     * keys before delegating.
     */
    public static final int BASE_ITEM_TYPE_HEADER = 100000;

    private RecyclerView.Adapter innerAdapter;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getRealItemCount();
    }

    /**
     * Each key is the current size plus the base, so the first header gets 100000 and the second
     * gets 100001. Keys therefore stay in insertion order, which getItemViewType relies on when it
     * reads keyAt(position).
     */
    public void addHeaderView(View view) {
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private int getRealItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * With 2 headers and 5 inner items, positions 0 and 1 give types 100000 and 100001, position 4
     * asks the inner adapter for its position 2, and positions 7 and up are footers.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getRealItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap fixed Views, so they are never rebound.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getRealItemCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);

        // After the inner adapter is notified, only header and footer holders are passed to
        // WrapperUtils.makeFullSpan.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            WrapperUtils.makeFullSpan(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In a GridLayoutManager, headers and footers occupy the full span count; all other
        // positions use the existing span lookup, or 1 when there is none.
        WrapperUtils.bindGridSpanSize(innerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int computeSpanSize(GridLayoutManager gridLayoutManager,
                                       GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                int type = getItemViewType(position);
                if (headerViews.get(type) != null) {
                    return gridLayoutManager.getSpanCount();
                } else if (footerViews.get(type) != null) {
                    return gridLayoutManager.getSpanCount();
                } else if (spanSizeLookup != null) {
                    return spanSizeLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }
}
