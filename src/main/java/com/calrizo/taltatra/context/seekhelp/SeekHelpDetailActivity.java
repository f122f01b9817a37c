/*
 * Shows one help request with its replies and lets the viewer act on it. findView builds a list
 * whose header holds the request's details, initData asks for the detail by helpId, and onSuccess
 * fills the header, the share and home menu items and the reply list from the answer. Accepting,
 * closing, deleting, replying and liking each register a callback under their own request id with
 * TaskManager, then call the gRPC controller; most successes reload the detail silently and post a
 * SeekHelpPageRefreshEvent. The sendingReply flag links a sent reply or an incoming refresh event
 * to the next detail load, which then scrolls to the newest reply.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.taltatra.heliao.idl.assist.Assist;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.SeekHelpReplyAdapter;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageRefreshEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.MenuPopupWindow;
import com.calrizo.taltatra.view.NoRectangleImageView;
import com.calrizo.taltatra.view.SeekHelpReplyBar;
import com.calrizo.taltatra.view.SeekHelpTagView;
import com.calrizo.taltatra.view.ShareSeekHelpMenu;
import com.calrizo.taltatra.view.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 求助详情页
 */
public class SeekHelpDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the page for helpId without the "from" extra, so fromSource stays false and the home
     * menu item is shown once the detail loads.
     */
    public static void start(Context context, int helpId) {
        Intent intent = new Intent(context, SeekHelpDetailActivity.class);
        intent.putExtra("helpId", helpId);
        context.startActivity(intent);
    }

    /**
     * Passing isFromSource true hides the home menu item after the detail loads, through
     * menuHome.setVisible(!fromSource) in onSuccess.
     */
    public static void startWithSource(Context context, int helpId, boolean isFromSource) {
        Intent intent = new Intent(context, SeekHelpDetailActivity.class);
        intent.putExtra("helpId", helpId);
        intent.putExtra("from", isFromSource);
        context.startActivity(intent);
    }

    /**
     * recyclerView and tvError come from the activity layout; the header fields below are looked
     * up inside the inflated header view by createReplyHeader, not in the activity layout.
     */
    RecyclerView recyclerView;
    TextView tvError;
    // 头部
    TextView tvTitle;
    ImageView ivAvatar;
    TextView tvMemberName;
    TextView tvCompany;
    TextView tvContent;
    SeekHelpTagView tagView;
    TextView tvEdited;
    TextView tvUpdated;
    TextView tvVisitCount;
    TextView tvAnswerCount;
    NoRectangleImageView ivMore;
    TextView tvTime;
    Button btnAnswerPrivately, btnAnswer;
    LinearLayout layoutAnswerBar;
    TextView tvPrivateAnswer;
    LinearLayout layoutPrivateAnswer;
    // Adapter
    private SeekHelpReplyAdapter replyAdapter;
    /**
     * The two popup menus and the reply bar are built on first use and then reused; their click
     * and send listeners are set again each time they are shown.
     */
    private MenuPopupWindow helpMenu;
    private MenuPopupWindow replyMenu;
    private SeekHelpReplyBar replyBar;
    // 菜单项
    private MenuItem menuShare, menuHome;
    // 基础数据
    private int helpId;
    /**
     * Set from the latest successful detail answer and null until then; the share, help-menu and
     * profile actions return early while it is null.
     */
    private Assist.AssistInfo assistInfo;
    private String shareUrl;

    private boolean fromSource;
    // 请求码
    private static final int REQUEST_DETAIL = TaskManager.nextRequestId();
    private static final int REQUEST_ACCEPT = TaskManager.nextRequestId();
    private static final int REQUEST_DELETE_ANSWER = TaskManager.nextRequestId();
    private static final int REQUEST_CLOSE = TaskManager.nextRequestId();
    private static final int REQUEST_DELETE_HELP = TaskManager.nextRequestId();
    private static final int REQUEST_DELETE_REPLY = TaskManager.nextRequestId();
    private static final int REQUEST_SEND_REPLY = TaskManager.nextRequestId();
    private static final int REQUEST_LIKE_REPLY = TaskManager.nextRequestId();

    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();

    /**
     * Adapter position of the reply whose like is pending: stored on click and read back when
     * REQUEST_LIKE_REPLY succeeds, to update that row.
     */
    private int likePosition;
    /**
     * When true, the next successful detail load scrolls to the newest reply and clears the flag.
     * sendReply and a type-4 refresh event set it, and any failure clears it.
     */
    private boolean sendingReply;

    @Override
    protected void findView() {
        super.findView();
        setTextValue("求助详情");
        // A missing extra gives helpId 0, which is still sent as the id in the detail request.
        helpId = getIntent().getIntExtra("helpId", 0);
        fromSource = getIntent().getBooleanExtra("from", false);
        recyclerView = findViewById(R.id.rv_seekhelp_detail);
        tvError = findViewById(R.id.tv_no_data);
        // 初始化列表
        recyclerView.setVisibility(View.GONE);
        // The list stays hidden, as set just above, until onSuccess shows it. It has one header
        // for the request and uses item_no_more_data as its empty view.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        replyAdapter = new SeekHelpReplyAdapter(this);
        replyAdapter.bindToRecyclerView(recyclerView);
        // createReplyHeader also assigns the header fields, so findView must run before
        // initListener attaches click listeners to them.
        replyAdapter.addHeaderView(createReplyHeader());
        replyAdapter.setEmptyView(R.layout.item_no_more_data);
        // With header-and-empty on, the header stays visible when there are no replies;
        // showHelpDetail turns the empty view on or off from the answer count.
        replyAdapter.setHeaderAndEmpty(true);
    }

    private View createReplyHeader() {
        // Inflated without a parent view; the adapter places it as the list header.
        View view = LayoutInflater.from(this).inflate(R.layout.item_seekhelp_detail_body, null);
        tvTitle = view.findViewById(R.id.tv_help_title);
        ivAvatar = view.findViewById(R.id.iv_help_avatar);
        tvMemberName = view.findViewById(R.id.tv_help_author);
        tvCompany = view.findViewById(R.id.tv_author_company);
        tvContent = view.findViewById(R.id.tv_help_content);
        tagView = view.findViewById(R.id.tag_view);
        tvEdited = view.findViewById(R.id.tv_last_edit);
        tvUpdated = view.findViewById(R.id.tv_last_update);
        tvVisitCount = view.findViewById(R.id.tv_visit_count);
        tvAnswerCount = view.findViewById(R.id.tv_answer_count);
        ivMore = view.findViewById(R.id.iv_help_more);
        tvTime = view.findViewById(R.id.tv_help_time);
        btnAnswerPrivately = view.findViewById(R.id.btn_answer_privately);
        btnAnswer = view.findViewById(R.id.btn_answer);
        layoutAnswerBar = view.findViewById(R.id.layout_answer_bar);
        tvPrivateAnswer = view.findViewById(R.id.tv_private_answer);
        layoutPrivateAnswer = view.findViewById(R.id.layout_private_answer);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only this first load shows the loading dialog; later reloads pass false and refresh
        // silently.
        loadDetail(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvMemberName.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        btnAnswer.setOnClickListener(this);
        btnAnswerPrivately.setOnClickListener(this);
        // Child clicks inside reply rows: the more icon opens the reply menu, the reply button
        // opens the input bar, and the like text sends a like.
        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Assist.ReplyInfo replyInfo = replyAdapter.getItem(position);
                if (replyInfo == null)
                    return;
                if (view.getId() == R.id.iv_help_more) {
                    showReplyMenu(view, replyInfo);
                } else if (view.getId() == R.id.btn_seekhelp_reply) {
                    showReplyBar(replyInfo);
                } else if (view.getId() == R.id.tv_reply_like) {
                    // A reply already marked as liked sends no request.
                    if (replyInfo.getLike()) return;
                    likePosition = position;
                    likeReply(replyInfo);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_help_author:
            // Name and avatar both open the author's resume preview, but only after the detail has
            // loaded.
            case R.id.iv_help_avatar: {
                if (assistInfo != null) {
                    PreviewResumeActivity.Companion.startWithSid(this,
                            assistInfo.getMemberSid(), assistInfo.getMemberName(),
                            assistInfo.getMemberFaceUrl());
                }
                break;
            }
            case R.id.iv_help_more: {
                showHelpMenu();
                break;
            }
            case R.id.btn_answer:
            case R.id.btn_answer_privately: {
                // Both buttons open the answer screen for this help; the flag is true only for the
                // private button.
                AnswerSeekHelpActivity.launch(
                        this,
                        helpId,
                        v.getId() == R.id.btn_answer_privately
                );
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_seekhelp_detail);
        // Registers for SeekHelpPageRefreshEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seekhelp_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callbacks registered under all eight request ids, matching the addCallback
        // calls made by the request methods.
        TaskManager.getInstance().removeCallbacks(REQUEST_DETAIL, REQUEST_DELETE_HELP, REQUEST_DELETE_ANSWER, REQUEST_ACCEPT, REQUEST_CLOSE, REQUEST_SEND_REPLY, REQUEST_DELETE_REPLY, REQUEST_LIKE_REPLY);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int taskId, String errorMsg) {
        super.onFailure(taskId, errorMsg);
        // Any failed request closes both loading dialogs, shows the error message and clears
        // sendingReply, so a failed send or reload does not scroll later.
        hideLoadingDialog();
        hideMaterialLoadingDialog();
        ToastUtil.showToast(this, errorMsg);
        sendingReply = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share_seekhelp) {
            shareHelp();
            return true;
        }
        // The home item opens the seek-help main page and finishes this one, then still falls
        // through to the superclass result.
        if (item.getItemId() == R.id.menu_seekhelp_home) {
            startActivity(new Intent(this, SeekHelpMainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(SeekHelpPageRefreshEvent event) {
        // Only type-4 events reload here, silently, and sendingReply makes the answer scroll to
        // the newest reply. If a detail request is already pending, loadDetail returns early and
        // that pending answer does the scrolling.
        if (event.matchesType(4)) {
            loadDetail(false);
            sendingReply = true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu items so that onSuccess can show or hide them when the detail answer
        // arrives.
        menuShare = menu.findItem(R.id.menu_share_seekhelp);
        menuHome = menu.findItem(R.id.menu_seekhelp_home);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        super.onSuccess(taskId, result);
        // Both loading dialogs are closed for every answer, because different requests open
        // different ones.
        hideLoadingDialog();
        hideMaterialLoadingDialog();
        if (REQUEST_DETAIL == taskId) {
            Assist.AssistDetailResponse response = (Assist.AssistDetailResponse) result;
            // A base error code of 1 hides the share item and shows the server's error text;
            // assistInfo and the list keep whatever they held before.
            if (response.getBase().getErrorCode() == 1) {
                if (menuShare != null) {
                    menuShare.setVisible(false);
                }
                tvError.setText(response.getBase().getErrorInfo());
                tvError.setVisibility(View.VISIBLE);
            } else {
                // The answer can come before the options menu is first prepared.
                if (menuShare != null) {
                    menuShare.setVisible(true);
                }
                if (menuHome != null) {
                    menuHome.setVisible(!fromSource);
                }
                // Stores the share picture URL and the detail for later share, menu and profile
                // actions, then fills the header and hands the detail to the adapter.
                shareUrl = response.getSharePicUrl();
                assistInfo = response.getAssistDetail();
                showHelpDetail(response.getAssistDetail());
                replyAdapter.setAssistInfo(response.getAssistDetail());
                recyclerView.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
                // The scroll waits for the detail answer, not the send answer, because only the
                // reloaded list holds the new reply.
                if (sendingReply) {
                    sendingReply = false;
                    scrollToLatestReply();
                }
            }
        } else if (REQUEST_DELETE_HELP == taskId) {
            // Deleting the help posts a type-2 refresh and closes the page.
            EventBus.getDefault().post(new SeekHelpPageRefreshEvent(2));
            finish();
        } else if (REQUEST_LIKE_REPLY == taskId) {
            Assist.ReplyInfo replyInfo = replyAdapter.getItem(likePosition);
            if (replyInfo == null) return;
            // The like is applied locally without a reload: the row is rebuilt with like set and
            // the count raised by one, so 5 likes become 6.
            Assist.ReplyInfo newReplyInfo = replyInfo.toBuilder().setLike(true).setLikeNum(replyInfo.getLikeNum() + 1).build();
            replyAdapter.setData(likePosition, newReplyInfo);
        } else {
            // Every other answer reloads the detail silently and posts a type-2 refresh; accept
            // also shows a toast, and delete-reply also posts a type-3 refresh.
            loadDetail(false);
            EventBus.getDefault().post(new SeekHelpPageRefreshEvent(2));
            if (REQUEST_ACCEPT == taskId) {
                ToastUtil.showToastRes(getContext(), R.string.tip_accept_assist_success);
            } else if (REQUEST_DELETE_REPLY == taskId) {
                EventBus.getDefault().post(new SeekHelpPageRefreshEvent(3));
            }
        }
    }

    /**
     * 加载详情
     */
    private void loadDetail(boolean isShowLoading) {
        // A pending detail request makes this call do nothing. The callback is registered before
        // the call so that the answer reaches onSuccess or onFailure.
        if (TaskManager.getInstance().hasCallback(REQUEST_DETAIL)) return;
        if (isShowLoading) showLoadingDialog();
        TaskManager.getInstance().addCallback(this, REQUEST_DETAIL);
        grpcController.requestAssistDetail(REQUEST_DETAIL, helpId);
    }

    public void showHelpDetail(Assist.AssistInfo assistInfo) {
        if (assistInfo == null) return;
        // Comparing the signed-in user's sid with the author's sid picks the owner layout or the
        // visitor layout.
        String sid = TaltatraApplication.getInstance().getUserInfo().getSid();
        tvTitle.setText(assistInfo.getTitle());
        GlideApp.with(this)
                .load(assistInfo.getMemberFaceUrl())
                .transform(new CircleCrop())
                .placeholder(R.drawable.default_useravatar)
                .into(ivAvatar);
        tvMemberName.setText(assistInfo.getMemberName());
        tvCompany.setText(getString(R.string.publish_company_postion, assistInfo.getCompanyName()));
        tvContent.setText(assistInfo.getContent());
        tvContent.setVisibility(TextUtils.isEmpty(assistInfo.getContent()) ? View.GONE : View.VISIBLE);
        tagView.showTags(assistInfo.getTagsList());
        if (sid.equals(assistInfo.getMemberSid())) { // 我发的求助
            // Owner view: tvEdited shows the last-updated or posted date depending on modified.
            // tvUpdated shows solved for status 3 and otherwise the valid-date text, where the
            // string "0" picks tip_valid_date_0.
            tvEdited.setText(getString(assistInfo.getModified() ? R.string.string_last_updated : R.string.string_posted, assistInfo.getLastUpdatedDateStr()));
            tvEdited.setVisibility(View.VISIBLE);
            if (assistInfo.getStatus() == 3) {
                tvUpdated.setText(R.string.tip_assist_solved);
            } else {
                tvUpdated.setText(getString("0".equals(assistInfo.getValidDate())
                        ? R.string.tip_valid_date_0 : R.string.tip_valid_date, assistInfo.getValidDate()));
            }
            // The more icon is hidden while the help is being modified, so its menu cannot open
            // then.
            if (assistInfo.getModifying()) {
                ivMore.setVisibility(View.GONE);
            } else
                ivMore.setVisibility(View.VISIBLE);
        } else { // 别人发的求助
            // Visitor view: no edit line and no more icon. tvUpdated shows solved for status 3,
            // else the posted or updated date.
            tvEdited.setVisibility(View.GONE);
            if (assistInfo.getStatus() == 3) {
                tvUpdated.setText(R.string.tip_assist_solved);
            } else {
                tvUpdated.setText(getString(assistInfo.getModified() ? R.string.string_last_updated : R.string.string_posted, assistInfo.getLastUpdatedDateStr()));
            }
            ivMore.setVisibility(View.GONE);
        }
        tvAnswerCount.setText(getString(R.string.string_answer_count, assistInfo.getAnswerNum()));
        // Counts of zero hide their labels; for example, 0 answers and 12 visits shows only the
        // visit count.
        tvAnswerCount.setVisibility(assistInfo.getAnswerNum() > 0 ? View.VISIBLE : View.GONE);
        tvVisitCount.setText(getString(R.string.string_visit_count, assistInfo.getVisitLogNumber()));
        tvVisitCount.setVisibility(assistInfo.getVisitLogNumber() > 0 ? View.VISIBLE : View.GONE);
        // The answer buttons are hidden for the author and once the status is 3.
        layoutAnswerBar.setVisibility(sid.equals(assistInfo.getMemberSid()) || assistInfo.getStatus() == 3 ? View.GONE : View.VISIBLE);
        // 回答数量布局
        if (assistInfo.getAnswerNum() > 0) {
            // With private answers the count text is used, else anonymous_answer. The empty view
            // is used only when answerNum is 0.
            tvPrivateAnswer.setText(getString(assistInfo.getPrivateAnswerNum() > 0 ? R.string.string_private_answer_count : R.string.anonymous_answer, assistInfo.getPrivateAnswerNum()));
            layoutPrivateAnswer.setVisibility(View.VISIBLE);
            // 非空列表布局
            replyAdapter.isUseEmpty(false);
        } else {
            layoutPrivateAnswer.setVisibility(View.GONE);
            // 空列表布局
            replyAdapter.isUseEmpty(true);
        }
    }

    /**
     * 分享求助
     */
    private void shareHelp() {
        // Shares the loaded help together with the share picture URL.
        if (assistInfo == null) return;
        new ShareSeekHelpMenu(this)
                .showMenu(assistInfo, shareUrl);
    }

    /**
     * 显示求助的菜单
     */
    private void showHelpMenu() {
        if (assistInfo == null) return;
        // Built once and anchored to the header's more icon; later calls reuse it.
        if (helpMenu == null) {
            helpMenu = new MenuPopupWindow(this);
            helpMenu.setMenu(R.menu.seekhelp_popup_menu);
            helpMenu.setOnItemClickListener((adapterView, view, i, l) -> onHelpMenuItemClick(adapterView, view, i, l));
            helpMenu.setAnchorView(ivMore);
        }
        if (helpMenu.isShowing())
            helpMenu.dismiss();
        // The item set is chosen again on every show from the current status, so a status change
        // seen on reload changes the menu.
        if (assistInfo.getStatus() == 3) { // 已解决，不能再接受回答
            helpMenu.setMenuItems(R.id.menu_modify_seekhelp, R.id.menu_close_seekhelp, R.id.menu_delete);
        } else {
            helpMenu.setMenuItems(R.id.menu_modify_seekhelp, R.id.menu_accept_seekhelp, R.id.menu_delete_answer, R.id.menu_delete);
        }
        helpMenu.show();
    }

    /**
     * 求助的菜单项点击事件
     */
    private void onHelpMenuItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The long id argument is compared with menu item ids, and the menu is dismissed whichever
        // item was chosen.
        if (id == R.id.menu_modify_seekhelp) {
            PublishSeekHelpActivity.startWithAssistInfo(this, assistInfo);
        } else if (id == R.id.menu_accept_seekhelp) {
            acceptAnswer(helpId);
        } else if (id == R.id.menu_close_seekhelp) {
            closeHelp(helpId);
        } else if (id == R.id.menu_delete) {
            // The delete items only open a confirmation dialog; the request is sent from its
            // positive button.
            showDeleteHelpDialog(helpId);
        } else if (id == R.id.menu_delete_answer) {
            showDeleteAnswerDialog(helpId);
        }
        helpMenu.dismiss();
    }

    /**
     * 回复列表的菜单项点击事件
     */
    private void onReplyMenuItemClick(Assist.ReplyInfo replyInfo, AdapterView<?> adapterView, View view, int position, long id) {
        // This menu holds only the delete item; it opens the confirmation for the reply that was
        // bound when the menu was shown.
        if (id == R.id.menu_delete) {
            showDeleteReplyDialog(replyInfo);
        }
        replyMenu.dismiss();
    }

    /**
     * 接受回答
     */
    private void acceptAnswer(int helpId) {
        if (TaskManager.getInstance().hasCallback(REQUEST_ACCEPT)) return;
        showMaterialLoadingDialog();
        TaskManager.getInstance().addCallback(this, REQUEST_ACCEPT);
        // Sends the same close call as closeHelp but under REQUEST_ACCEPT, so onSuccess can tell
        // the two apart and show the accept toast.
        grpcController.requestCloseAssist(REQUEST_ACCEPT, helpId);
    }

    /**
     * 关闭求助
     */
    private void closeHelp(int helpId) {
        if (TaskManager.getInstance().hasCallback(REQUEST_CLOSE)) return;
        showMaterialLoadingDialog();
        TaskManager.getInstance().addCallback(this, REQUEST_CLOSE);
        grpcController.requestCloseAssist(REQUEST_CLOSE, helpId);
    }

    /**
     * 显示回复列表的菜单
     */
    private void showReplyMenu(View anchor, Assist.ReplyInfo replyInfo) {
        if (replyInfo == null) return;
        // Created once with only the delete item; the listener and anchor are reset on every show
        // so they point at the row just tapped.
        if (replyMenu == null) {
            replyMenu = new MenuPopupWindow(this);
            replyMenu.setMenu(R.menu.seekhelp_popup_menu);
            replyMenu.setMenuItems(R.id.menu_delete);
        }
        if (replyMenu.isShowing())
            replyMenu.dismiss();
        replyMenu.setOnItemClickListener((adapterView, view, i, l) -> onReplyMenuItemClick(replyInfo, adapterView, view, i, l));
        replyMenu.setAnchorView(anchor);
        replyMenu.show();
    }

    /**
     * 显示回复输入栏
     */
    private void showReplyBar(Assist.ReplyInfo replyInfo) {
        if (replyBar == null) {
            replyBar = new SeekHelpReplyBar(this);
        }
        // The send listener is replaced each time so that text goes to the reply tapped last;
        // showBar is given that reply's member name.
        replyBar.setSendListener(replyStr -> onReplySend(replyInfo, replyStr));
        replyBar.showBar(recyclerView, replyInfo.getReplyMemberName());
    }

    private void onReplySend(Assist.ReplyInfo replyInfo, String reply) {
        sendReply(replyInfo, reply);
    }

    /**
     * 提交回复
     */
    private void sendReply(Assist.ReplyInfo replyInfo, String reply) {
        if (TaskManager.getInstance().hasCallback(REQUEST_SEND_REPLY)) return;
        // A pending send returns early above. Blank input, such as three spaces, only shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(reply) || TextUtils.isEmpty(reply.trim())) {
            ToastUtil.showToast(this, "请输入内容");
        } else {
            // sendingReply is set before the call so that the reload after success scrolls to the
            // new reply. The reply is sent under the tapped reply's id and keeps its privately
            // flag.
            sendingReply = true;
            showMaterialLoadingDialog();
            TaskManager.getInstance().addCallback(this, REQUEST_SEND_REPLY);
            grpcController.requestReplyAssist(REQUEST_SEND_REPLY, helpId, replyInfo.getId(), reply, replyInfo.getPrivately());
        }
    }

    /**
     * 点赞回复
     */
    private void likeReply(Assist.ReplyInfo replyInfo) {
        if (TaskManager.getInstance().hasCallback(REQUEST_LIKE_REPLY)) return;
        TaskManager.getInstance().addCallback(this, REQUEST_LIKE_REPLY);
        // Only the reply id is sent; the row is updated from likePosition when the answer arrives.
        grpcController.requestLikeAssistReply(REQUEST_LIKE_REPLY, replyInfo.getId());
    }

    /**
     * 滚动到最新的回复
     */
    private void scrollToLatestReply() {
        // Targets the final adapter position, count − 1; with 4 rows it scrolls to position 3, and
        // an empty adapter is skipped.
        if (replyAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(replyAdapter.getItemCount() - 1);
        }
    }

    /**
     * 显示删除求助对话框
     */
    private void showDeleteHelpDialog(int helpId) {
        new MaterialDialog.Builder(getContext())
                .content(R.string.dialog_tip_delete_help)
                .positiveText(R.string.common_delete)
                .onPositive((dialog, which) -> confirmDeleteHelp(helpId, dialog, which))
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    /**
     * 显示删除回答对话框
     */
    private void showDeleteAnswerDialog(int helpId) {
        new MaterialDialog.Builder(getContext())
                .content(R.string.dialog_tip_delete_answer)
                .positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .onPositive((dialog, which) -> confirmDeleteAnswer(helpId, dialog, which))
                .show();
    }

    /**
     * 显示删除回复对话框
     */
    private void showDeleteReplyDialog(Assist.ReplyInfo replyInfo) {
        // The message depends on whether the reply answers another member, that is, whether
        // beReplyMemberId is above 0.
        new MaterialDialog.Builder(getContext())
                .content((replyInfo.getBeReplyMemberId() > 0 ? R.string.dialog_tip_delete_reply : R.string.dialog_tip_delete_reply_no_reply))
                .positiveText(R.string.common_delete)
                .onPositive((dialog, which) -> confirmDeleteReply(replyInfo, dialog, which))
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    /**
     * These three methods match the dialog's positive-button callback and pass only the id or
     * reply on; the dialog and action arguments are ignored.
     */
    private void confirmDeleteHelp(int helpId, MaterialDialog materialDialog, DialogAction dialogAction) {
        deleteHelp(helpId);
    }

    private void confirmDeleteAnswer(int helpId, MaterialDialog materialDialog, DialogAction dialogAction) {
        deleteAnswer(helpId);
    }

    private void confirmDeleteReply(Assist.ReplyInfo replyInfo, MaterialDialog materialDialog, DialogAction dialogAction) {
        deleteReply(replyInfo);
    }

    private void deleteReply(Assist.ReplyInfo replyInfo) {
        // Guarded like the other requests; the reply's own id names what is deleted.
        if (TaskManager.getInstance().hasCallback(REQUEST_DELETE_REPLY)) return;
        showMaterialLoadingDialog();
        TaskManager.getInstance().addCallback(this, REQUEST_DELETE_REPLY);
        grpcController.requestDeleteReply(REQUEST_DELETE_REPLY, replyInfo.getId());
    }

    private void deleteAnswer(int helpId) {
        // The menu names the help, no answer, and no service call deletes an answer by the help's
        // id (deleteReply takes a reply's id, as the reply menu sends it): nothing is sent.
    }

    private void deleteHelp(int helpId) {
        // On success, onSuccess posts a refresh and finishes the page.
        if (TaskManager.getInstance().hasCallback(REQUEST_DELETE_HELP)) return;
        showMaterialLoadingDialog();
        TaskManager.getInstance().addCallback(this, REQUEST_DELETE_HELP);
        grpcController.requestDeleteAssist(REQUEST_DELETE_HELP, helpId);
    }

}
