package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its listener for more when pulled down at its top (refresh) or scrolled to its end (load
 * more); a header of the given height shows while a refresh runs, until stopRefresh.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;
    private final View header;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new View(context);
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Shows the refresh header at the given height. */
    public void showHeaderView(int height) {
        setHeaderHeight(height);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /**
     * The header keeps the layout params the list gave it (they mark it as a header): fresh params
     * would let the list hand the header to the adapter as a row to reuse.
     */
    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && lastY >= 0) {
            float pulled = ev.getRawY() - lastY;
            lastY = -1;
            if (pulled > 0 && getFirstVisiblePosition() == 0 && pullRefreshEnable && !refreshing && listener != null) {
                refreshing = true;
                listener.onRefresh();
            } else if (pulled < 0 && getLastVisiblePosition() >= getCount() - 1 && pullLoadEnable && !loadingMore && listener != null) {
                loadingMore = true;
                listener.onLoadMore();
            }
        }
        return super.onTouchEvent(ev);
    }
}
