package com.calrizo.taltatra.view;

import com.calrizo.taltatra.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's "load more" row at the end of its lists: loading, failed (tap to retry) or no more.
 */
public class MLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
