/*
 * Shows the current user's own seek-help posts as a paged list and gives each row a popup menu
 * picked by the post's status, with edit, close, take-down, reopen and delete actions. Edit opens
 * PublishSeekHelpActivity with the row; take-down and delete first ask in a confirmation dialog;
 * close and reopen send their request at once. Each request is registered with TaskManager under
 * its own static task id, and onSuccess or onFailure branch on that id to update the list, footer,
 * spinner or progress dialog. Page 1 replaces the adapter data and later pages are appended, with
 * pageNo tracking the last one.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.taltatra.heliao.idl.assist.Assist;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.MySeekHelpAdapter;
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

public class MySeekHelpFragment extends CommonListFragment {
    /**
     * Six ids, one per request kind; being static they are shared by every instance of this class,
     * and each keys a hasCallback guard that skips a new request of that kind while its id has a
     * callback registered.
     */
    private static final int refreshTaskId = TaskManager.nextRequestId();
    private static final int loadMoreTaskId = TaskManager.nextRequestId();
    private static final int closeTaskId = TaskManager.nextRequestId();
    private static final int offlineTaskId = TaskManager.nextRequestId();
    private static final int onlineTaskId = TaskManager.nextRequestId();
    private static final int deleteTaskId = TaskManager.nextRequestId();

    TextView totalCountText;
    private MySeekHelpAdapter seekHelpAdapter;
    /**
     * Highest page merged into the adapter: a page-1 response sets it to 1 and each later page
     * adds one, so loadMore asks for pageNo + 1.
     */
    private int pageNo;

    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    private MenuPopupWindow menuPopup;

    private void showMenu(View clickView, Assist.AssistInfo assistInfo) {
        if (assistInfo == null) {
            return;
        }
        // The popup and its menu resource are set up once; the visible items are chosen again
        // below on every show because they depend on the row.
        if (menuPopup == null) {
            menuPopup = new MenuPopupWindow(getContext());
            menuPopup.setMenu(R.menu.pendind_seekhelp);
        }
        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        // 根据列表状态加载不同的菜单
        int statusValue = assistInfo.getStatus();
        // A row with status 3 is offered reopen; every other status is offered close and take-down
        // instead, while modify and delete appear for all.
        if (statusValue == 3) {
            menuPopup.setMenuItems(R.id.menu_modify_assist, R.id.menu_up_assist, R.id.menu_delete_assist);
        } else {
            menuPopup.setMenuItems(R.id.menu_modify_assist, R.id.menu_close_assist, R.id.menu_down_assist, R.id.menu_delete_assist);
        }

        // Replaced on every show because the lambda captures this row's assistInfo.
        menuPopup.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(assistInfo, parent, view, position, id));
        menuPopup.setAnchorView(clickView);
        menuPopup.show();
    }

    private void confirmDelete(int seekHelpId) {
        new MaterialDialog.Builder(getContext())
                .content(R.string.confirm_del_mine)
                .positiveText(R.string.dialog_title_tip)
                .onPositive((dialog, which) -> onDeleteConfirmed(seekHelpId, dialog, which))
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Take-down asks first, while close from the menu sends its request with no dialog.
     */
    private void confirmOffline(int seekHelpId) {
        new MaterialDialog.Builder(getContext())
                .content(R.string.confirm_close_mine)
                .positiveText(R.string.dialog_title_tip_down_assist)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> onOfflineConfirmed(seekHelpId, dialog, which))
                .show();
    }

    private void deleteSeekHelp(int seekHelpId) {
        // While deleteTaskId has a registered callback, a further confirmed delete returns without
        // a request or another progress dialog.
        if (TaskManager.getInstance().hasCallback(deleteTaskId)) {
            return;
        }
        showDefaultDialog();
        TaskManager.getInstance().addCallback(this, deleteTaskId);
        grpcController.requestDeleteAssist(deleteTaskId, seekHelpId);
    }

    /**
     * Sends the same requestCloseAssist as closeSeekHelp but under offlineTaskId, so take-down and
     * close each have their own guard and either success reaches the same reload in onSuccess.
     */
    private void offlineSeekHelp(int seekHelpId) {
        if (TaskManager.getInstance().hasCallback(offlineTaskId)) {
            return;
        }
        showDefaultDialog();
        TaskManager.getInstance().addCallback(this, offlineTaskId);
        grpcController.requestCloseAssist(offlineTaskId, seekHelpId);
    }

    private View createEmptyView() {
        // The empty view carries a button that opens the publish screen through openPublish.
        return new SeekHelpEmptyView(getContext())
                .setEmptyTip("还未发布过求助")
                .setJumpBtn("发布求助", this::openPublish);
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_my_seekhelp, null);
        totalCountText = view.findViewById(R.id.headline);
        return view;
    }

    private void onMenuItemClick(Assist.AssistInfo assistInfo, AdapterView<?> parent, View view, int position, long id) {
        // assistId is read before branching since four of the five actions need only the id; edit
        // passes the whole assistInfo.
        int assistId = assistInfo.getId();
        if (id == R.id.menu_modify_assist) {
            PublishSeekHelpActivity.startWithAssistInfo(getContext(), assistInfo);
        } else if (id == R.id.menu_close_assist) {
            closeSeekHelp(assistId);
        } else if (id == R.id.menu_down_assist) {
            confirmOffline(assistId);
        } else if (id == R.id.menu_up_assist) {
            onlineSeekHelp(assistId);
        } else if (id == R.id.menu_delete_assist) {
            confirmDelete(assistId);
        }
        // Any item, including one with no matching branch, closes the popup.
        menuPopup.dismiss();
    }

    private void onDeleteConfirmed(int id, MaterialDialog dialog, DialogAction which) {
        deleteSeekHelp(id);
    }

    private void onOfflineConfirmed(int id, MaterialDialog dialog, DialogAction which) {
        offlineSeekHelp(id);
    }

    private void openPublish(View view) {
        startActivity(new Intent(getContext(), PublishSeekHelpActivity.class));
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Assist.AssistInfo item = seekHelpAdapter.getItem(position);
        if (item != null) {
            SeekHelpDetailActivity.startWithSource(getContext(), item.getId(), true);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Assist.AssistInfo assistInfo = seekHelpAdapter.getItem(position);
        // Returns before reading the view id when the position has no item, so no menu opens for
        // it.
        if (assistInfo == null) {
            return;
        }
        if (view.getId() == R.id.optionMenu) {
            showMenu(view, assistInfo);
        }
    }

    private void loadMore() {
        if (TaskManager.getInstance().hasCallback(loadMoreTaskId)) {
            return;
        }
        TaskManager.getInstance().addCallback(this, loadMoreTaskId);
        // Example: after page 1, pageNo is 1, so this asks for page 2; a page-2 reply raises
        // pageNo to 2 and the next call asks for page 3.
        grpcController.requestMyAssistList(loadMoreTaskId, pageNo + 1);
    }

    private void refreshList() {
        if (TaskManager.getInstance().hasCallback(refreshTaskId)) {
            return;
        }
        TaskManager.getInstance().addCallback(this, refreshTaskId);
        grpcController.requestMyAssistList(refreshTaskId, 1);
    }

    private void closeSeekHelp(int assistId) {
        // Close has no confirm dialog, so repeated taps are held back only by this guard.
        if (TaskManager.getInstance().hasCallback(closeTaskId)) {
            return;
        }
        showDefaultDialog();
        TaskManager.getInstance().addCallback(this, closeTaskId);
        grpcController.requestCloseAssist(closeTaskId, assistId);
    }

    private void onlineSeekHelp(int assistId) {
        if (TaskManager.getInstance().hasCallback(onlineTaskId)) {
            return;
        }
        showDefaultDialog();
        TaskManager.getInstance().addCallback(this, onlineTaskId);
        grpcController.requestReopenAssist(onlineTaskId, assistId);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        loadMore();
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        // The list stays hidden until the first page-1 success makes it visible, so a failed first
        // refresh leaves it hidden.
        rvList.setVisibility(View.GONE);

        seekHelpAdapter = new MySeekHelpAdapter();
        seekHelpAdapter.setEnableLoadMore(true);
        seekHelpAdapter.setEmptyView(createEmptyView());
        seekHelpAdapter.addHeaderView(createHeaderView());
        setupListWithSpacing(seekHelpAdapter);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load starts here from initData.
        autoRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        seekHelpAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
        seekHelpAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All six ids registered with addCallback are removed, paired with the unregister below.
        TaskManager.getInstance().removeCallbacks(refreshTaskId,
                loadMoreTaskId,
                closeTaskId,
                offlineTaskId,
                onlineTaskId,
                deleteTaskId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int taskId, String message) {
        super.onFailure(taskId, message);
        ToastUtil.showToast(getContext(), message);
        // Any id other than the two list ids belongs to one of the four actions, each of which
        // opened a progress dialog, so the else branch closes it.
        if (taskId == refreshTaskId) {
            lyRefresh.setRefreshing(false);
        } else if (taskId == loadMoreTaskId) {
            seekHelpAdapter.loadMoreFail();
        } else {
            dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(SeekHelpPageRefreshEvent event) {
        // Only events matching type 2 reload this list.
        if (event.matchesType(2)) {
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
                seekHelpAdapter.addData(response.getAssistInfoListList());
            } else {
                pageNo = 1;
                // A mutable copy is handed over, since protobuf repeated-field getters return an
                // unmodifiable list and later pages are appended with addData.
                seekHelpAdapter.setNewData(new ArrayList<>(response.getAssistInfoListList()));
                lyRefresh.setRefreshing(false);
                rvList.setVisibility(View.VISIBLE);
            }
            // Example: with totalPage 3, pages 1 and 2 call loadMoreComplete so the footer can
            // load again, and page 3 calls loadMoreEnd.
            if (pageInfo.getPageNo() < pageInfo.getTotalPage()) {
                seekHelpAdapter.loadMoreComplete();
            } else {
                seekHelpAdapter.loadMoreEnd();
            }
        } else {
            // All four action tasks end here: the progress dialog is closed and the list reloads
            // from page 1. Only reopen also shows a toast.
            dismissDialog();
            refreshList();
            if (taskId == onlineTaskId) {
                ToastUtil.showToastRes(getContext(), R.string.open_assit_success);
            }
        }
    }
}
