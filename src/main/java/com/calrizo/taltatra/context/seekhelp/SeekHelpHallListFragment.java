package com.calrizo.taltatra.context.seekhelp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.taltatra.heliao.idl.assist.Assist;
import cn.taltatra.heliao.idl.assist.v2.V2Assist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.SeekHelpAdapter;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the help hall list, ordered by orderType. pageNo counts the pages that have been
 * shown, not the last page number the server reported.
 */
public class SeekHelpHallListFragment extends CommonListFragment {
    private SeekHelpAdapter adapter;
    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    private final int refreshTaskId = TaskManager.nextRequestId();
    private final int loadMoreTaskId = TaskManager.nextRequestId();
    private int miscTaskId = TaskManager.nextRequestId();
    private int pageNo;
    private int orderType;

    /**
     * Does nothing while a callback for taskId is still registered, so a repeated refresh or
     * load-more sends no second request. The callback is added before the request is sent so the
     * response has a receiver.
     */
    private void requestList(final int taskId, final int pageNo, final int orderType) {
        if (TaskManager.getInstance().hasCallback(taskId)) return;
        TaskManager.getInstance().addCallback(this, taskId);
        grpcController.requestAssistList(taskId, pageNo, orderType);
    }

    private void initAdapter() {
        adapter = new SeekHelpAdapter();
        adapter.setEnableLoadMore(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        V2Assist.AssistInfoV2 data = this.adapter.getItem(position);
        if (data == null) return;
        SeekHelpDetailActivity.startWithSource(getContext(), data.getId(), true);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        V2Assist.AssistInfoV2 data = this.adapter.getItem(position);
        if (data == null) return;
        switch (view.getId()) {
            case R.id.sdv_face:
            case R.id.tv_name:
                if (getActivity() != null)
                    PreviewResumeActivity.Companion.startWithSid(getActivity(), data.getMemberSid(), data.getMemberName(), data.getMemberFaceUrl());
                break;
            default:
                break;
        }
    }

    /**
     * Requests page pageNo + 1. For example, after page 1 has been shown, the next request is for
     * page 2.
     */
    private void loadNextPage() {
        requestList(loadMoreTaskId, pageNo + 1, orderType);
    }

    public static SeekHelpHallListFragment newInstance(int orderType) {
        SeekHelpHallListFragment fragment = new SeekHelpHallListFragment();
        Bundle argument = new Bundle();
        // This key must match the one read in onCreateView.
        argument.putInt("orderType", orderType);
        fragment.setArguments(argument);
        return fragment;
    }

    private void loadFirstPage() {
        requestList(refreshTaskId, 1, orderType);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        loadNextPage();
    }

    @Override
    protected boolean performLazyLoad() {
        autoRefresh();
        return super.performLazyLoad();
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        initAdapter();
        setupList(null, adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(quickAdapter, view, position));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, orderType stays 0.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().removeCallbacks(refreshTaskId, loadMoreTaskId, miscTaskId);
    }

    @Override
    public void onFailure(int taskId, String msg) {
        super.onFailure(taskId, msg);
        ToastUtil.showToast(getContext(), msg);
        // A failed refresh stops the spinner. A failed load-more goes to the adapter. Other ids
        // only show the toast.
        if (taskId == refreshTaskId) {
            lyRefresh.setRefreshing(false);
        } else if (taskId == loadMoreTaskId) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadFirstPage();
    }

    @Override
    public void onSuccess(int taskId, Object response) {
        super.onSuccess(taskId, response);
        if (taskId == refreshTaskId || taskId == loadMoreTaskId) {
            V2Assist.AssistPaginationV2Response result = (V2Assist.AssistPaginationV2Response) response;
            Assist.PageInfo pageInfo = result.getPageInfo();
            List<V2Assist.AssistInfoV2> data = result.getAssistInfoListList();

            // A page-1 response replaces the list and resets pageNo to 1. A later page is appended
            // and adds one to pageNo. For example, pageNo goes from 2 to 3 when page 3 arrives.
            if (pageInfo.getPageNo() > 1) {
                pageNo++;
                adapter.addData(data);
            } else {
                pageNo = 1;
                // The date is stored only when page 1 has items, so an empty result keeps the
                // earlier value.
                if (data.size() > 0) {
                    SharedPreferencesUtil.putLong("assist_lastcreated_date", data.get(0).getCreatedDate(), true);
                }
                // The adapter gets its own ArrayList, separate from the response's list.
                adapter.setNewData(new ArrayList<>(data));
                lyRefresh.setRefreshing(false);
            }

            // More pages remain only while pageNo < totalPage. For example, page 3 of 3 ends
            // further loading.
            if (pageInfo.getPageNo() < pageInfo.getTotalPage()) {
                adapter.loadMoreComplete();
            } else adapter.loadMoreEnd();
        }
    }
}
