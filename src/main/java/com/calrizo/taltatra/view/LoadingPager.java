/*
 * Keeps the loading, empty and error views, and later the content view, as stacked children, and
 * shows at most one of them for each state. A subclass supplies the content through
 * createSuccessView and starts its work in load; showPagerView then switches the visible child. A
 * tap on the error view runs show again, which gives a retry.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A page that shows one of its states: 2 error (a tap loads again), 3 loading, 4 empty, 5 the
 * content from createSuccessView. show() shows loading and calls load().
 */
public abstract class LoadingPager extends FrameLayout {
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_EMPTY = 4;
    public static final int STATE_SUCCESS = 5;

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private View successView;

    public LoadingPager(Context context, int loadingLayoutId, int emptyLayoutId, int errorLayoutId) {
        super(context);
        loadingView = inflate(context, loadingLayoutId, null);
        emptyView = inflate(context, emptyLayoutId, null);
        errorView = inflate(context, errorLayoutId, null);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // The pager opens on loading, but load is not called here, so the owner must call show to
        // start the work.
        showPagerView(STATE_LOADING);
    }

    protected abstract View createSuccessView();

    protected abstract void load();

    public void showPagerView(int state) {
        // The content view is made once, on the first success, and then kept. The parent check
        // stops addView from throwing when createSuccessView returns a view that already has a
        // parent.
        if (state == STATE_SUCCESS && successView == null) {
            successView = createSuccessView();
            if (successView.getParent() == null) {
                addView(successView);
            }
        }
        // A state outside 2 to 5 hides every view.
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        if (successView != null) {
            successView.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
        }
    }

    public void show() {
        showPagerView(STATE_LOADING);
        load();
    }
}
