/*
 * Two helpers for a RecyclerView driven by a LinearLayoutManager: isScrolledToBottom tells whether
 * the list shows, or nearly shows, its last item, and scrollToBottom jumps to the last adapter
 * position after a short delay.
 */
package com.calrizo.taltatra.netease.im.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecycleView的工具类
 */
public class RecycleViewUtil {

    public static boolean isScrolledToBottom(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView) {
        // A null RecyclerView or adapter is reported as not at bottom; linearLayoutManager itself
        // must be non-null.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Example: 20 items with last visible position 19 gives 19 >= 19, true; an empty
            // adapter with nothing visible gives -1 >= -1, also true.
            boolean isBottom = linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1;
            if (isBottom) {
                return true;
            } else {
                int childCount = linearLayoutManager.getChildCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Fallback that tolerates one item short: first visible 15 with 4 attached
                // children and 20 items gives 19 >= 19, true, although position 19 is not shown.
                if (firstVisibleItemPosition + childCount >= totalItemCount - 1) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void scrollToBottom(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The item count is read when the runnable runs, 200 ms after the call, so
                    // items added in between are included.
                    recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            }, 200);
        }
    }
}
