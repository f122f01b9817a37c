/*
 * Shows the current user's replies as a paged list loaded through SeekHelpGrpcController, and lets
 * a row be deleted through a popup menu and a confirmation dialog. Each request is registered with
 * TaskManager under one of three static task ids, and its result comes back through onSuccess or
 * onFailure, which branch on that id. Pull-to-refresh, the lazy first load and a matching
 * SeekHelpPageRefreshEvent all go through refreshList, which asks for page 1. The adapter's
 * load-more hook asks for pageNo + 1.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.taltatra.heliao.idl.assist.Assist;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.MyAnswerAdapter;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageRefreshEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.MenuPopupWindow;
import com.calrizo.taltatra.view.SeekHelpEmptyView;
import com.calrizo.taltatra.view.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerFragment extends CommonListFragment {
    /**
     * Being static, these ids are shared by every instance of this class; each one keys both a
     * hasCallback guard and a branch in onSuccess and onFailure.
     */
    private static final int refreshTaskId = TaskManager.nextRequestId();
    private static final int loadMoreTaskId = TaskManager.nextRequestId();
    private static final int deleteTaskId = TaskManager.nextRequestId();

    TextView totalCountText;
    private MyAnswerAdapter answerAdapter;
    /**
     * Highest page merged into the adapter: a page-1 response sets it to 1 and each later page
     * adds one, so loadMore always asks for pageNo + 1.
     */
    private int pageNo;

    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    private MenuPopupWindow menuPopup;

    private void showReplyMenu(View clickView, Assist.ReplyInfo replyInfo) {
        if (replyInfo == null) {
            return;
        }
        // The popup and its single delete item are built once; the click listener is replaced on
        // every show because it captures the reply of the row just tapped.
        if (menuPopup == null) {
            menuPopup = new MenuPopupWindow(getContext());
            menuPopup.setMenu(R.menu.pendind_seekhelp);
            menuPopup.setMenuItems(R.id.menu_delete_assist);
        }
        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        menuPopup.setOnItemClickListener((parent, view1, position, id) -> onReplyMenuItemClick(replyInfo, parent, view1, position, id));
        menuPopup.setAnchorView(clickView);
        menuPopup.show();
    }

    private void showDeleteDialog(int replyId) {
        new MaterialDialog.Builder(getContext())
                .content(R.string.confirm_delete_answer)
                .positiveText(R.string.dialog_title_tip)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> onDeleteConfirmed(replyId, dialog, which))
                .show();
    }

    private void deleteAnswer(int replyId) {
        // While a callback is registered under deleteTaskId, another confirmed delete returns here
        // without sending a request or opening a second progress dialog.
        if (TaskManager.getInstance().hasCallback(deleteTaskId)) {
            return;
        }
        showDefaultDialog();
        TaskManager.getInstance().addCallback(this, deleteTaskId);
        grpcController.requestDeleteReply(deleteTaskId, replyId);
    }

    private View createEmptyView() {
        return new SeekHelpEmptyView(getContext())
                .setEmptyTip("还未回答过求助");
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_my_seekhelp, null);
        totalCountText = view.findViewById(R.id.headline);
        return view;
    }

    private void onReplyMenuItemClick(Assist.ReplyInfo replyInfo, AdapterView<?> parent, View view, int position, long id) {
        // Only the delete item acts, and only after the confirm dialog; any item closes the popup.
        if (id == R.id.menu_delete_assist) {
            showDeleteDialog(replyInfo.getId());
        }
        menuPopup.dismiss();
    }

    private void onDeleteConfirmed(int replyId, MaterialDialog dialog, DialogAction which) {
        deleteAnswer(replyId);
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Assist.AssistInfo item = answerAdapter.getItem(position);
        if (item != null) {
            SeekHelpDetailActivity.startWithSource(getContext(), item.getId(), true);
        }
    }

    private void loadMore() {
        // The guard keeps load-more to one pending request; a repeated trigger in the meantime is
        // dropped.
        if (TaskManager.getInstance().hasCallback(loadMoreTaskId)) {
            return;
        }
        TaskManager.getInstance().addCallback(this, loadMoreTaskId);
        // Example: after page 1, pageNo is 1, so this asks for page 2; a page-2 reply raises
        // pageNo to 2 and the next call asks for page 3.
        grpcController.requestMyReplyAssistList(loadMoreTaskId, pageNo + 1);
    }

    private void refreshList() {
        if (TaskManager.getInstance().hasCallback(refreshTaskId)) {
            return;
        }
        TaskManager.getInstance().addCallback(this, refreshTaskId);
        grpcController.requestMyReplyAssistList(refreshTaskId, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        loadMore();
    }

    @Override
    protected boolean performLazyLoad() {
        autoRefresh();
        return super.performLazyLoad();
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        // The list stays hidden until the first page-1 success makes it visible, so a failed first
        // refresh leaves it hidden.
        rvList.setVisibility(View.GONE);

        answerAdapter = new MyAnswerAdapter(getContext());
        answerAdapter.setEnableLoadMore(true);
        answerAdapter.setEmptyView(createEmptyView());
        answerAdapter.addHeaderView(createHeaderView());
        setupListWithSpacing(answerAdapter);

        // Pairs with the unregister in onDestroy; ThreadMode.MAIN makes onPageRefresh run on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        answerAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.optionMenu) {
                    showReplyMenu(view, answerAdapter.getReplyInfo(position));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().removeCallbacks(refreshTaskId,
                loadMoreTaskId,
                deleteTaskId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int taskId, String message) {
        super.onFailure(taskId, message);
        ToastUtil.showToast(getContext(), message);
        // Each failure shows the message, then resets only what the failed task started: the
        // refresh spinner, the load-more footer or the delete progress dialog.
        if (taskId == refreshTaskId) {
            lyRefresh.setRefreshing(false);
        } else if (taskId == loadMoreTaskId) {
            answerAdapter.loadMoreFail();
        } else if (taskId == deleteTaskId) {
            dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(SeekHelpPageRefreshEvent event) {
        // Only events matching type 3 reload this list.
        if (event.matchesType(3)) {
            refreshList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshList();
    }

    @Override
    public void onSuccess(int taskId, Object object) {
        super.onSuccess(taskId, object);
        // Both list tasks share this branch; the page number in the response, not the task id,
        // decides between append and replace.
        if (taskId == refreshTaskId || taskId == loadMoreTaskId) {
            Assist.AssistPaginationResponse response = (Assist.AssistPaginationResponse) object;
            Assist.PageInfo pageInfo = response.getPageInfo();
            totalCountText.setText(getString(R.string.total_seekhelp_count, pageInfo.getTotalSize()));
            if (pageInfo.getPageNo() > 1) {
                pageNo++;
                answerAdapter.addData(response.getAssistInfoListList());
            } else {
                pageNo = 1;
                // A mutable copy is handed over, since protobuf repeated-field getters return an
                // unmodifiable list and later pages are appended with addData.
                answerAdapter.setNewData(new ArrayList<>(response.getAssistInfoListList()));
                lyRefresh.setRefreshing(false);
                rvList.setVisibility(View.VISIBLE);
            }
            // Example: with totalPage 3, pages 1 and 2 call loadMoreComplete so the footer can
            // load again, and page 3 calls loadMoreEnd.
            if (pageInfo.getPageNo() < pageInfo.getTotalPage()) {
                answerAdapter.loadMoreComplete();
            } else {
                answerAdapter.loadMoreEnd();
            }
        } else if (taskId == deleteTaskId) {
            // After a delete the list reloads from page 1 instead of removing the row locally;
            // refreshList skips this if a refresh callback is already registered.
            dismissDialog();
            refreshList();
        }
    }
}
