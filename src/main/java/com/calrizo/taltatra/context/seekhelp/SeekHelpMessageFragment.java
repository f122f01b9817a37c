package com.calrizo.taltatra.context.seekhelp;

import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.taltatra.heliao.idl.assist.Assist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.SeekHelpMsgAdapter;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.eventbusbean.SeekHelpMsgUnreadEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.ListItemDecoration;
import com.calrizo.taltatra.view.SeekHelpEmptyView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list of help notices. A page-1 load starts when an unread count above zero arrives while
 * this tab is visible and its view exists.
 */
public class SeekHelpMessageFragment extends CommonListFragment {
    private SeekHelpMsgAdapter adapter;
    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    private static final int refreshTaskId = TaskManager.nextRequestId();
    private static final int loadMoreTaskId = TaskManager.nextRequestId();
    /**
     * Set from the latest unread event. While it is true, a page-1 response scrolls to the top.
     */
    private boolean hasUnread;
    private int pageNo;

    private View createEmptyView() {
        return new SeekHelpEmptyView(getContext())
                .setEmptyTip("还没有消息");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Assist.AssistNoticeInfo data = this.adapter.getItem(position);
        if (data == null) return;
        // A notice with status 1 only shows its content as a toast and opens no detail page.
        if (data.getStatus() == 1) {
            ToastUtil.showToast(getContext(), data.getContent());
        } else {
            SeekHelpDetailActivity.startWithSource(getContext(), data.getAssistId(), true);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Assist.AssistNoticeInfo data = this.adapter.getItem(position);
        if (data == null) return;
        switch (view.getId()) {
            case R.id.sdv_face:
            case R.id.tv_name:
                if (getActivity() != null)
                    PreviewResumeActivity.Companion.startWithSid(getActivity(), data.getReplyMemberSid() + "", data.getReplyMemberName(), data.getReplyMemberFaceUrl());
                break;
        }
    }

    private void loadNextPage() {
        // Does nothing while a load-more callback is still registered, so one page request is in
        // flight at most.
        if (TaskManager.getInstance().hasCallback(loadMoreTaskId)) return;
        TaskManager.getInstance().addCallback(this, loadMoreTaskId);
        grpcController.requestAssistNoticeList(loadMoreTaskId, pageNo + 1);
    }

    private void loadFirstPage() {
        // Does nothing while a refresh callback is still registered, so an unread event and a
        // pull-to-refresh close together send only one request.
        if (TaskManager.getInstance().hasCallback(refreshTaskId)) return;
        TaskManager.getInstance().addCallback(this, refreshTaskId);
        grpcController.requestAssistNoticeList(refreshTaskId, 1);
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
        adapter = new SeekHelpMsgAdapter();
        adapter.setEmptyView(createEmptyView());
        adapter.setEnableLoadMore(true);
        // The list stays hidden until the first page-1 response makes it visible, so the empty
        // view does not show before any data.
        rvList.setVisibility(View.GONE);
        setupList(ListItemDecoration.newBuilder().color(ContextCompat.getColor(getContext(), R.color.gray1)).dividerSize(1).build(), adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(quickAdapter, view, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().removeCallbacks(refreshTaskId, loadMoreTaskId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int taskId, String msg) {
        super.onFailure(taskId, msg);
        ToastUtil.showToast(getContext(), msg);
        if (taskId == refreshTaskId) {
            lyRefresh.setRefreshing(false);
        } else if (taskId == loadMoreTaskId) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Sticky, so an unread count posted before this fragment subscribes is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgUnread(SeekHelpMsgUnreadEvent event) {
        hasUnread = event.getUnreadCount() > 0;
        // rvList is null until the view exists, so an early event only records hasUnread. The load
        // then waits for setUserVisibleHint.
        if (hasUnread && getUserVisibleHint() && rvList != null) {
            loadFirstPage();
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
            Assist.AssistNoticeResponse result = (Assist.AssistNoticeResponse) response;
            Assist.PageInfo pageInfo = result.getPageInfo();
            // A page-1 response replaces the list and resets pageNo to 1. A later page is appended
            // and adds one to pageNo.
            if (pageInfo.getPageNo() > 1) {
                pageNo++;
                adapter.addData(result.getAssistInfoListList());
            } else {
                pageNo = 1;
                adapter.setNewData(new ArrayList<>(result.getAssistInfoListList()));
                lyRefresh.setRefreshing(false);
                rvList.setVisibility(View.VISIBLE);
                // Runs only when hasUnread is set, so a plain refresh keeps the scroll position.
                if (hasUnread) {
                    rvList.smoothScrollToPosition(0);
                    EventBus.getDefault().removeStickyEvent(SeekHelpMsgUnreadEvent.class);    //清除粘性事件
                    EventBus.getDefault().post(new SeekHelpMsgUnreadEvent(0));
                }
            }

            // More pages remain only while pageNo < totalPage.
            if (pageInfo.getPageNo() < pageInfo.getTotalPage()) {
                adapter.loadMoreComplete();
            } else adapter.loadMoreEnd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, hence the rvList check. Becoming visible with
        // unread notices loads page 1.
        if (hasUnread && getUserVisibleHint() && rvList != null) {
            loadFirstPage();
        }
    }
}
