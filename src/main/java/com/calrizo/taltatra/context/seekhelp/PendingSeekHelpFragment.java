/*
 * Shows the list returned by requestPendingAssistList page by page, with a two-item popup per row:
 * edit, which opens PublishSeekHelpActivity with the row, and a second item chosen by whether the
 * row is marked modified. Either second item, once confirmed, sends requestGiveUpAssist under the
 * single deleteTaskId, and its success closes the progress dialog and reloads from page 1.
 * Requests are registered with TaskManager under static task ids and answered through onSuccess
 * and onFailure, which branch on the id. Page 1 replaces the adapter data and later pages append.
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
import com.calrizo.taltatra.adapter.PendingSeekHelpAdapter;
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

public class PendingSeekHelpFragment extends CommonListFragment {
    /**
     * Being static, these ids are shared by every instance of this class; each keys both a
     * hasCallback guard and a branch in onSuccess and onFailure.
     */
    private static final int refreshTaskId = TaskManager.nextRequestId();
    private static final int loadMoreTaskId = TaskManager.nextRequestId();
    private static final int deleteTaskId = TaskManager.nextRequestId();

    TextView totalCountText;
    private PendingSeekHelpAdapter pendingAdapter;
    private int pageNo;

    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    private MenuPopupWindow menuPopup;

    private void showMenu(View clickView, Assist.AssistInfo assistInfo) {
        if (assistInfo == null) {
            return;
        }
        // The popup is built once; its listener and items are both set again on every show because
        // they depend on the tapped row.
        if (menuPopup == null) {
            menuPopup = new MenuPopupWindow(getContext());
            menuPopup.setMenu(R.menu.pendind_seekhelp);
        }
        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        menuPopup.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(assistInfo, parent, view, position, id));
        // A modified row gets cancel-modification as its second item, an unmodified one gets
        // delete; both lead to showConfirmDialog.
        menuPopup.setMenuItems(R.id.menu_edit_pending_assist,
                (assistInfo.getModified() ? R.id.menu_cancel_modification : R.id.menu_delete_pending_assist));
        menuPopup.setAnchorView(clickView);
        menuPopup.show();
    }

    /**
     * deletePending only picks the dialog text; both cases call onDeleteConfirmed and so send the
     * same give-up request.
     */
    private void showConfirmDialog(int assistId, boolean deletePending) {
        new MaterialDialog.Builder(getContext())
                .content(deletePending ? R.string.confirm_delete_pending_assist : R.string.confirm_cancel_edit_assist)
                .positiveText(R.string.dialog_title_delete_assist)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> onDeleteConfirmed(assistId, dialog, which))
                .show();
    }

    private void deleteSeekHelp(int seekHelpId) {
        // While deleteTaskId has a registered callback, a further confirmation returns without a
        // request or another progress dialog.
        if (TaskManager.getInstance().hasCallback(deleteTaskId)) {
            return;
        }
        showDefaultDialog();
        TaskManager.getInstance().addCallback(this, deleteTaskId);
        grpcController.requestGiveUpAssist(deleteTaskId, seekHelpId);
    }

    private View createEmptyView() {
        return new SeekHelpEmptyView(getContext())
                .setEmptyTip("还没有审核中的求助");
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_my_seekhelp, null);
        totalCountText = view.findViewById(R.id.headline);
        return view;
    }

    private void onMenuItemClick(Assist.AssistInfo assistInfo, AdapterView<?> parent, View view, int position, long id) {
        if (id == R.id.menu_edit_pending_assist) { //编辑审核中求助
            PublishSeekHelpActivity.startWithAssistInfo(getContext(), assistInfo);
        } else if (id == R.id.menu_cancel_modification || id == R.id.menu_delete_pending_assist) { //删除审核中求助
            // True only for the delete item, so cancel-modification shows the cancel-edit text.
            showConfirmDialog(assistInfo.getId(), id == R.id.menu_delete_pending_assist);
        }
        menuPopup.dismiss();
    }

    private void onDeleteConfirmed(int assistId, MaterialDialog dialog, DialogAction which) {
        deleteSeekHelp(assistId);
    }

    private void loadMore() {
        if (TaskManager.getInstance().hasCallback(loadMoreTaskId)) {
            return;
        }
        TaskManager.getInstance().addCallback(this, loadMoreTaskId);
        // Example: after page 1, pageNo is 1, so this asks for page 2; a page-2 reply raises
        // pageNo to 2 and the next call asks for page 3.
        grpcController.requestPendingAssistList(loadMoreTaskId, pageNo + 1);
    }

    private void refreshList() {
        if (TaskManager.getInstance().hasCallback(refreshTaskId)) {
            return;
        }
        TaskManager.getInstance().addCallback(this, refreshTaskId);
        grpcController.requestPendingAssistList(refreshTaskId, 1);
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

        EventBus.getDefault().register(this);

        // The list stays hidden until the first page-1 success makes it visible, so a failed first
        // refresh leaves it hidden.
        rvList.setVisibility(View.GONE);
        pendingAdapter = new PendingSeekHelpAdapter();
        pendingAdapter.setEnableLoadMore(true);
        pendingAdapter.setEmptyView(createEmptyView());
        pendingAdapter.addHeaderView(createHeaderView());
        setupListWithSpacing(pendingAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pendingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.optionMenu) {
                    // getItem may give null for the position; showMenu then returns without
                    // opening anything.
                    showMenu(view, pendingAdapter.getItem(position));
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
        // refresh spinner, the load-more footer or the progress dialog.
        if (taskId == refreshTaskId) {
            lyRefresh.setRefreshing(false);
        } else if (taskId == loadMoreTaskId) {
            pendingAdapter.loadMoreFail();
        } else if (taskId == deleteTaskId) {
            dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(SeekHelpPageRefreshEvent event) {
        // Only events matching type 1 reload this list.
        if (event.matchesType(1)) {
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
            totalCountText.setText(getString(R.string.total_assist_count, pageInfo.getTotalSize()));
            if (pageInfo.getPageNo() > 1) {
                pageNo++;
                pendingAdapter.addData(response.getAssistInfoListList());
            } else {
                pageNo = 1;
                // A mutable copy is handed over, since protobuf repeated-field getters return an
                // unmodifiable list and later pages are appended with addData.
                pendingAdapter.setNewData(new ArrayList<>(response.getAssistInfoListList()));
                lyRefresh.setRefreshing(false);
                rvList.setVisibility(View.VISIBLE);
            }
            // Example: with totalPage 3, pages 1 and 2 call loadMoreComplete so the footer can
            // load again, and page 3 calls loadMoreEnd.
            if (pageInfo.getPageNo() < pageInfo.getTotalPage()) {
                pendingAdapter.loadMoreComplete();
            } else {
                pendingAdapter.loadMoreEnd();
            }
        } else if (taskId == deleteTaskId) {
            // Both give-up cases end here; the list reloads from page 1 instead of changing the
            // row locally.
            dismissDialog();
            refreshList();
        }
    }
}
