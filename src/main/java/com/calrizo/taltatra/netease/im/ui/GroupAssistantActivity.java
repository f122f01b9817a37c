/*
 * Shows the user's mass-message history in a paged RecyclerView and controls entry to composing a
 * new mass message. initData builds the shared messages list and adapter, checks the group-send
 * privilege and requests page 1. Scrolling back to the top requests the next page, whose rows are
 * inserted above the ones already shown. Once the first request starts, the list keeps a
 * placeholder MassMessage at index 0, whose row is redrawn when the footer state changes, so real
 * messages start at index 1. The page, loading and messages fields are shared between the scroll
 * listener and the network callbacks.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.RecyclerMassMessageAdapter;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.bean.MassAssistantBean;
import com.calrizo.taltatra.bean.MassMessage;
import com.calrizo.taltatra.bean.TaskprivilegeCallBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.AudioPlayUtil;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.NewPauseOnScrollListener;
import com.calrizo.taltatra.view.Button;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class GroupAssistantActivity extends BaseActivity {
    @BindView(R.id.new_mass_btn)
    Button newMassBtn;
    @BindView(R.id.mass_message_recyclerView)
    RecyclerView massMessageRecyclerView;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    private RecyclerMassMessageAdapter adapter;
    private List<MassMessage> messages;
    private LinearLayoutManager layoutManager;
    private AudioPlayUtil audioPlayUtil;
    /**
     * Page number sent to the server, starting at 1. It is raised before each scroll load and
     * lowered again when that load fails, so a retry asks for the same page.
     */
    private int page;
    /**
     * Page size sent to the server. A response shorter than this ends further loading, and it also
     * sets where the list is scrolled after a page is inserted.
     */
    private int pageCount = 5;
    /**
     * True while a scroll-triggered page request is in flight, so repeated idle scroll states do
     * not send the same request twice. It is cleared in both the error and response callbacks.
     */
    private boolean loading = false;
    /**
     * Static, so onClick can read the result of checkGroupSendPrivilege. It starts false and only
     * a successful privilege response changes it, so its value can carry over from an earlier
     * instance of this screen.
     */
    public static boolean hasGroupSendPrivilege;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_group_assistant);
    }


    /**
     * Asks the server to delete one message group by its id. The caller has already removed the
     * row locally, so this method only shows a toast on success or the error text on failure and
     * never touches the list.
     */
    private void deleteMassMessage(int messageGroupId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        paramsMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        paramsMap.put("messageGroupId", messageGroupId);
        OkHttpClientManager.post(Constants.Http.DELETE_MASS_MESSAGE, paramsMap,
                GeneralBean.class, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(GroupAssistantActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (null != response && response instanceof GeneralBean) {
                            GeneralBean generalBean = (GeneralBean) response;
                            // Only a state of 1 gets feedback; any other state is ignored without
                            // a message.
                            if (generalBean.getState() == 1) {
                                ToastUtil.showToast(GroupAssistantActivity.this, "删除成功");
                            }
                        }
                    }
                });
    }

    /**
     * Requests the page held in page and merges the result into messages. Page 1 resets the list;
     * later pages are inserted above the existing rows.
     */
    private void loadMassMessages() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        paramsMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        paramsMap.put("page", page);
        paramsMap.put("pageCount", pageCount);
        OkHttpClientManager.post(Constants.Http.GET_MASS_MESSAGE_LIST, paramsMap,
                MassAssistantBean.class, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Page 1 replaces the whole list. It is emptied and the placeholder row is
                        // put back at index 0 before the response arrives, so a refresh never
                        // loses the placeholder.
                        if (page == 1) {
                            showLoadingDialog();
                            messages.clear();
                            MassMessage massMessage = new MassMessage();
                            messages.add(0, massMessage);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (page == 1) {
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(GroupAssistantActivity.this, e.toString());
                        loading = false;
                        // Undoes the increment made by the scroll listener so the next scroll
                        // retries the failed page; page 1 is never decremented to 0.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (null != response && response instanceof MassAssistantBean) {
                            MassAssistantBean massAssistantBean = (MassAssistantBean) response;
                            if (massAssistantBean.getState() == 1) {
                                MassMessage[] massMessages = massAssistantBean.getMessageGroupList();
                                if (massMessages != null && massMessages.length > 0) {
                                    if (page == 1) {
                                        // The RecyclerView starts hidden in initData and is shown
                                        // only once the first page has items.
                                        massMessageRecyclerView.setVisibility(View.VISIBLE);
                                        emptyLl.setVisibility(View.GONE);

                                    }
                                    // Each item goes to index 1, just below the placeholder, so a
                                    // page's order is reversed and the whole page lands above the
                                    // older rows: with rows [P, a, b] and a page [c, d], the list
                                    // becomes [P, d, c, a, b].
                                    for (int i = 0, length = massMessages.length; i < length; i++) {
                                        messages.add(1, massMessages[i]);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // A page shorter than pageCount sets footer type 10005, which
                                    // the scroll listener checks before requesting any further
                                    // page.
                                    if (massMessages != null && massMessages.length < pageCount) {
                                        setLoadState(10005);
                                    }
                                    // For page 2 after a full first page, if the adapter reports
                                    // 11 items, this scrolls to 11 - 1*5 - 1 = 5, the last row of
                                    // the page just inserted, directly above the rows already
                                    // shown.
                                    massMessageRecyclerView.scrollToPosition(adapter.getItemCount()
                                            - (page - 1)
                                            * pageCount - 1);
                                } else {
                                    // An empty first page shows the empty layout; an empty later
                                    // page only stops further loading.
                                    if (page == 1) {
                                        showEmptyView();
                                    }
                                    setLoadState(10005);
                                }
                            } else if (page > 1) {
                                page--;
                            }
                        }
                        // Reset even when the response is null or of another type, so scrolling
                        // can trigger a new request.
                        loading = false;
                    }
                });
    }

    private void showEmptyView() {
        massMessageRecyclerView.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the footer type on the adapter and refreshes row 0, the placeholder row, so the
     * change shows. Does nothing before the adapter exists.
     */
    private void setLoadState(int loadState) {
        if (null != adapter) {
            adapter.setFooterType(loadState);
            adapter.notifyItemChanged(0);
        }

    }
    /**
     * Fetches whether this account may use group sending and stores the answer in
     * hasGroupSendPrivilege. Without a network it shows a toast, returns and leaves the flag
     * unchanged.
     */
    public void checkGroupSendPrivilege() {
        if (NetworkUtil.getNetworkType(this) == -1) {
            ToastUtil.showToast(
                    GroupAssistantActivity.this,
                    "网络未连接，请检查网络设置");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        paramsMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        OkHttpClientManager.post(Constants.Http.HAS_PRIVILEGE_TO_USE_GROUP_SENDER, paramsMap,
                TaskprivilegeCallBean.HasPrivilegeToUseGroupSender.class, new OkHttpClientManager.ResultCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(GroupAssistantActivity.this,
                                "连接服务器失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The cast comes before the null check, and a null response gets the same
                        // toast as a failed state.
                        TaskprivilegeCallBean.HasPrivilegeToUseGroupSender responseBean = (TaskprivilegeCallBean.HasPrivilegeToUseGroupSender) response;
                        if (null != responseBean && responseBean.getState() == 1
                                && responseBean.getResult() != null) {

                            if (responseBean.getResult().isHasPrivilege()) {
                                hasGroupSendPrivilege = true;
                            } else {
                                hasGroupSendPrivilege = false;
                            }
                        } else {
                            ToastUtil.showToast(
                                    GroupAssistantActivity.this,
                                    "连接服务器失败，请稍候重试");
                        }
                    }
                });
    }
    @Override
    protected void findView() {
        super.findView();
        // Kept in a field because the scroll listener asks it for the first visible position.
        layoutManager = new LinearLayoutManager(this);
        massMessageRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(1,"群发助手");
        // Created before the adapter because the adapter is given this same list. Every later
        // change to the list is followed by a notify call on the adapter.
        messages = new ArrayList<>();
        audioPlayUtil = new AudioPlayUtil(this); //保证每一个activity都是一个audioPlayUtil对象
        adapter = new RecyclerMassMessageAdapter(this, massMessageRecyclerView, messages,
                audioPlayUtil);
        massMessageRecyclerView.setAdapter(adapter);
        massMessageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Stays hidden until the first page returns items; an empty first page shows emptyLl
        // instead.
        massMessageRecyclerView.setVisibility(View.GONE);
        // page must be 1 before the first load so onBefore resets the list and adds the
        // placeholder.
        page = 1;
        checkGroupSendPrivilege();
        loadMassMessages();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Relies on audioPlayUtil and adapter having been created in initData. The player's
        // position is used both as an index into messages and as an adapter position, so only that
        // row is marked as playing or stopped and redrawn.
        audioPlayUtil.setCallBack(new AudioPlayUtil.AudioPlayCallBack() {
            @Override
            public void onPlayStart(int position) {
                messages.get(position).setPlaying(true);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onPlayStop(int position) {
                messages.get(position).setPlaying(false);
                adapter.notifyItemChanged(position);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, Object obj,
                                           final int position) {
                // Shows a list dialog built from del_item_array; only the first entry (which == 0)
                // deletes.
                materialDialogsUtil.getItemsBuilder(R.array.del_item_array).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog,
                                            View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            // Position 0 is the placeholder row and cannot be deleted. The upper
                            // bound skips a position that no longer exists in the list.
                            if (position > 0
                                    && position < messages.size()) {
                                // The id is read before the row is removed. The row disappears at
                                // once while the server request runs without blocking it.
                                deleteMassMessage((messages.get(
                                        position).getId()));
                                messages.remove(position);
                                adapter.notifyItemRemoved(position);
                                // Rows from the removed position onward are rebound so they show
                                // their new positions.
                                adapter.notifyItemRangeChanged(
                                        position,
                                        adapter.getItemCount());
                                // 删除后
                                if (messages == null
                                        || messages.isEmpty()
                                        || messages.size() <= 1) {
                                    // A size of one or less means only the placeholder row is
                                    // left.
                                    showEmptyView();
                                }
                            }
                        }
                    }
                });
                materialDialogsUtil.show();
                return true;
            }
        });

        massMessageRecyclerView.addOnScrollListener(new NewPauseOnScrollListener(
                ImageLoader.getInstance(), true, true));
        massMessageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked only when scrolling stops, and only when the topmost row, the
                // placeholder, is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 每次滚动，获取要显示的消息
                    if (messages != null && messages.size() > 0) {
                        int firstVisiblePosition = layoutManager
                                .findFirstVisibleItemPosition();
                        // 防止手指频繁点滑
                        if (loading) {
                            return;
                        }
                        // 滚动到顶部时加载更早的消息
                        if (adapter.getFooterType() != 10005) {
                            // Reached only while the footer type is not 10005. page is raised
                            // before the call because loadMassMessages reads it, and the callbacks
                            // lower it again on failure.
                            if (firstVisiblePosition == 0) {
                                loading = true;
                                if (adapter != null) {
                                    setLoadState(10004);
                                }
                                page++;
                                loadMassMessages();
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.new_mass_btn)
    public void onClick() {
        // Accounts with a type above 0 skip the privilege check. Others need
        // hasGroupSendPrivilege, or they get the upgrade dialog instead of the contact picker.
        if (TaltatraApplication.getInstance().getUserInfo().getAccountType() <= 0) {
            if (!hasGroupSendPrivilege){
                CheckUpgradeUtil.showUpgradeDialog(this, R.drawable.groupmessage_8, R.string.group_assistant_not_vip_to_use,
                        R.string.group_assistant_not_vip_to_use_2, R.string.upgrade_messagetarget_vip, MemberUpgradeActivity.class, 5, null);
                return;
            }
        }
        startHlActivity(new Intent(GroupAssistantActivity.this,
                ActivityChooseContacts.class));
        overridePendingTransition(R.anim.trans_in_right, R.anim.trans_out_left);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playing audio when the screen leaves view. The null check covers onStop
        // running before initData has created the player.
        if (null != audioPlayUtil) {
            audioPlayUtil.stop();
        }
    }
}
