/*
 * Two RecyclerView layout helpers. bindGridSpanSize puts a new span lookup on a GridLayoutManager
 * that passes each position to a callback along with the earlier lookup. makeFullSpan marks one
 * item to cover every column of a staggered grid.
 */
package com.calrizo.taltatra.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class WrapperUtils {
	public static void bindGridSpanSize(RecyclerView.Adapter adapter, RecyclerView mRecyclerview,
			final SpanSizeCallback callback) {
		adapter.onAttachedToRecyclerView(mRecyclerview);
		RecyclerView.LayoutManager manager = mRecyclerview.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
			// The old lookup is captured before it is replaced, so a callback can return
			// layoutManager.getSpanCount() for a header and spanSizeLookup.getSpanSize(position)
			// for other rows.
			final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return callback.computeSpanSize(gridLayoutManager, spanSizeLookup, position);
				}
			});
			gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
		}
	}

	public static void makeFullSpan(RecyclerView.ViewHolder holder) {
		ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
		// Items laid out by any other manager, such as a LinearLayoutManager, are left untouched.
		if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
			return;
		}
		((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
	}

	/**
	 * Returns how many columns the item at position covers.
	 */
	public interface SpanSizeCallback {
		int computeSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup,
							int position);
	}
}
