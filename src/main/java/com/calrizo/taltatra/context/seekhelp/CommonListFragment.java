/*
 * Base fragment for the seek-help lists, with a RecyclerView inside a SwipeRefreshLayout from a
 * fixed layout. Subclasses override onRefresh and onLoadMoreRequested, which are empty here. They
 * attach an adapter with setupList or setupListWithSpacing. autoRefresh shows the spinner and
 * starts a refresh without a user gesture.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.view.MLoadMoreView;
import com.calrizo.taltatra.view.SpaceItemDecoration;

/**
 * 带下拉刷新和加载更多的通用列表页面
 */
public class CommonListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    protected RecyclerView rvList;
    @BindView(R.id.ly_refresh)
    protected SwipeRefreshLayout lyRefresh;

    /**
     * Final, so every subclass uses fragment_list and its rv_list and ly_refresh ids.
     */
    @Override
    protected final void initOnCreate() {
        layoutResId = R.layout.fragment_list;
    }

    @Override
    protected void findView(View rootView) {
        super.findView(rootView);
        lyRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture calls onRefresh on this fragment, which subclasses override.
        lyRefresh.setOnRefreshListener(this);
    }

    /**
     * Does nothing if views are unbound, refresh is disabled, or a refresh is already showing, so
     * two refreshes are not started at once.
     */
    protected final void autoRefresh() {
        if (lyRefresh != null && lyRefresh.isEnabled() && !lyRefresh.isRefreshing()) {
            // Posted to the view's queue, so it runs after the current call returns.
            lyRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be gone (views unbound) by the time this runs, e.g. a tab
                    // replaced right after the post.
                    if (lyRefresh == null) {
                        return;
                    }
                    // setRefreshing(true) only shows the spinner and does not call the listener,
                    // so onRefresh is called explicitly.
                    lyRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onRefresh() {
    }

    protected void setupList(RecyclerView.ItemDecoration itemDecoration, @NonNull BaseQuickAdapter adapter) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (itemDecoration != null)
            rvList.addItemDecoration(itemDecoration);
        rvList.setAdapter(adapter);
        // The load-more view and listener are attached only if the adapter has load-more enabled
        // at this moment; enabling it later does not attach them.
        if (adapter.isLoadMoreEnable()) {
            adapter.setLoadMoreView(new MLoadMoreView());
            adapter.setOnLoadMoreListener(this, rvList);
        }
    }

    protected void setupListWithSpacing(@NonNull BaseQuickAdapter adapter) {
        // The space_10 dimension, in pixels, is the spacing passed to the decoration.
        int space = getResources().getDimensionPixelSize(R.dimen.space_10);
        setupList(new SpaceItemDecoration(0, space, false), adapter);
    }
}
