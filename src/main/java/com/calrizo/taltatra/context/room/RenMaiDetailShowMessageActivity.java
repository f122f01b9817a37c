/*
 * Shows one social-feed post in detail, with its likes and replies, and lets the user like it,
 * reply, delete their own replies or the post, send the author a friend request and share it.
 * initData reads loadType from the intent and either binds the passed post at once or fetches it.
 * loadFullMessageBoard then appends a like row and reply rows to detailBeans, the list the adapter
 * draws, and keeps the main post at index 0. Replies are paged with replyOffset and pageSize, and
 * each local change is copied into currentNoticeList and pushed to list screens by broadcasts and
 * bus events. findView, initData and initListener must run in that order, because each one uses
 * objects the one before creates.
 */
package com.calrizo.taltatra.context.room;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.RenmaiDetailsShowAdapter;
import com.calrizo.taltatra.bean.RenMaiDetalBean;
import com.calrizo.taltatra.context.archives.AddFriendTask;
import com.calrizo.taltatra.context.archives.edit.task.DeleteMsgTask;
import com.calrizo.taltatra.context.register.PerfectUserInfoActivity;
import com.calrizo.taltatra.context.room.db.RenMaiQuanManager;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.dto.AddFriend;
import com.calrizo.taltatra.dto.AppConfig;
import com.calrizo.taltatra.dto.LikedList;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.ReplyMessageBoard;
import com.calrizo.taltatra.dto.ReplyUnMessageBoard;
import com.calrizo.taltatra.dto.ViewFullMessageBoard;
import com.calrizo.taltatra.eventbusbean.DynamicEvent;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.DraftUtil;
import com.calrizo.taltatra.utils.FadeUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.RenmaiQuanUtils;
import com.calrizo.taltatra.utils.RequestDialog;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.NewPauseOnScrollListener;
import com.calrizo.taltatra.view.DetailTitlePopup;
import com.calrizo.taltatra.view.SharePopupWindow;
import com.calrizo.taltatra.view.emoji.EmojiFragment;
import com.calrizo.taltatra.view.emoji.EmojiUtil;
import com.calrizo.taltatra.widget.emojitextview.Emotion;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.aisen.android.common.utils.SystemUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 人脉详情
 *
 */
public class RenMaiDetailShowMessageActivity extends BaseActivity implements RenmaiDetailsShowAdapter.RenMaiDetailsShowCallBack, EmojiFragment.OnEmotionSelectedListener {
    /**
     * Made visible, with the main layout hidden, when a load reports the post as deleted.
     */
    public TextView deletedTipView;
    private LinearLayout mainItemLayout;
    /**
     * Rows the adapter draws, in this order: the type 1 main post at index 0, an optional type 2
     * like row, then type 3 reply rows. The adapter reads this same list, so every change here is
     * followed by a notify call.
     */
    private List<RenMaiDetalBean> detailBeans = new ArrayList<>();
    /**
     * Raw reply maps, in the same order as the type 3 rows. Its size decides whether a new reply
     * row is flagged as first, and a reply delete removes the entry whose objectId matches.
     */
    private List<Map<String, Object>> replyMaps = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout contentLayout;
    private RenmaiDetailsShowAdapter detailAdapter;
    /**
     * Width limit passed to the adapter. initDisplayAndDialog lowers it from 680 to 330 on screens
     * with a density below 2, so it must run before setDisplayConfig reads it.
     */
    public int itemMaxWidth = 680;
    /**
     * Replies requested per page. It is also the step added to replyOffset after the first full
     * load.
     */
    private int pageSize = 20;
    /**
     * How the screen was opened, read from the intent: 1 passes the whole post, 2 passes a
     * forwarded item to be filled in, and 3 passes only an objectId and a type.
     */
    private int loadType = 1;

    private LinearLayoutManager layoutManager;
    private LinearLayout emptyLayout;
    private EditText commentEditText;
    private CheckBox anonymousCheckBox;
    /**
     * Read once when the class loads. onCreate replaces a zero value with 140, and initListener
     * turns the value into the input length filter.
     */
    private static int commentMaxLength = AppConfig.getInstance().getRenMaiQuanCommentSize();
    private ImageButton quickReplyButton;
    private ProgressBar sendProgressBar;
    private LinearLayout emotionPanel;
    private ImageView emotionIcon;
    private EmojiUtil emojiUtil;
    private EmojiFragment emojiFragment;
    /**
     * noticeList holds the post passed with loadType 1, forwardNoticeList the item passed with
     * loadType 2, and fullNoticeList the post rebuilt from the server for loadType 3.
     * currentNoticeList is whichever of them is active; reply, like and delete sync, the content
     * menus and the friend request all work on it.
     */
    private MessageBoards.NewNoticeList noticeList, forwardNoticeList, fullNoticeList, currentNoticeList;
    /**
     * Key of the draft now in the editor. restoreDraft sets it, and the text watcher and the send
     * success path use it.
     */
    private String draftKey;
    private String noticeObjectId;
    private int noticeId;
    private String senderSid;
    private String senderName;
    private String senderTitle;
    private String senderCompany;
    private String senderUserface;
    private String replyName;
    /**
     * replySid is the author being replied to in the editor. replySenderSid is the author of the
     * last tapped reply row.
     */
    private String replySid, replySenderSid;
    private String replyObjectId;
    /**
     * replyOffset counts the replies already requested from the server. listPosition and
     * dynamicsPosition are the item's positions in the calling lists, -1 when absent. readCount
     * comes from the latest full load.
     */
    private int replyId, replyOffset, readCount, listPosition, dynamicsPosition;
    private int noticeType;
    private RenMaiQuanManager dbManager;

    /**
     * Footer states handed to the adapter through refreshFooterState: loading, more available and
     * no more.
     */
    private int loadingState = 0;
    private int loadMoreState = 1;
    private int loadEndState = -1;
    private String shareNote = "";
    private double screenWidth;
    private SharedPreferences settingPreferences;
    /**
     * Reply count of the post. It is set from the header and adjusted on each local send and
     * delete.
     */
    private int replyCount;
    private FadeUtil loadingFade;
    /**
     * These flags drive the delete and more menu items. They are changed by the adapter through
     * onOwnerState and by the type 2 load when the current user is the sender.
     */
    private boolean canDelete = false;
    private boolean showMoreMenu = false;
    /**
     * Set to false for posts of type 16, in both the loadType 1 and loadType 3 paths.
     */
    private boolean showShareItem = true;
    private String contentText;
    /**
     * Likers from the last full load. GoodClick copies this array with the current user appended,
     * and it only touches the like row when the array is not null.
     */
    private LikedList[] likedLists;
    /**
     * Flat key-value view of the post, built by bindNoticeHeader and stored in the main row for
     * the adapter to read.
     */
    private Map<String, Object> detailMap;
    private RenMaiDetalBean replyBean;
    private DetailTitlePopup titlePopup;
    private int titleIconResId;
    Context activityContext;
    private int keyboardHeight;
    /**
     * Sent with every full load request: 2 when the screen density is below 2, otherwise 1.
     */
    private int displayMode;
    /**
     * Delete-or-cancel dialog for the user's own reply. It is rebuilt on each
     * showReplyOptionsDialog call.
     */
    Dialog replyOptionsDialog;
    private SharePopupWindow sharePopup;
    private String shareImageUrl;
    private String shareContent;
    private RequestDialog requestDialog;
    /**
     * Adapter position of the last tapped reply row. onReplyClick sets it, and that row is removed
     * from detailBeans when a reply delete succeeds.
     */
    private int selectedPosition;

    /**
     * 添加好友
     */
    private void addFriendFromNotice() {
        // Nothing happens when no post is active. The task runs with the sender's sid, and a null
        // result shows the failure toast. Only state 1 counts as sent: the bottom bar is hidden,
        // the post is marked locally as requested, and the list at listPosition is told by
        // broadcast. Any other state only closes the loading dialog.
        if (currentNoticeList != null) {
            new AddFriendTask(RenMaiDetailShowMessageActivity.this, new AddFriendTask.IAddFriendCallBack() {

                @Override
                public void onAddFriendStart() {
                    showMaterialLoadingDialog(R.string.renmaidetail_adding_friend, true);
                }

                @Override
                public void onAddFriendResult(AddFriend addFriend) {
                    hideMaterialLoadingDialog();
                    if (addFriend == null) {
                        ToastUtil.showErrorToast(activityContext, getString(R.string.receive_friend_failed));
                        return;
                    }
                    if (addFriend.getState() == 1) {
                        detailAdapter.setBottomVisibility(View.GONE);
                        ToastUtil.showSuccessToast(activityContext, R.string.renmaidetail_friend_request_sent);
                        new RenmaiQuanUtils(activityContext).markAddFriendRequested(currentNoticeList);
                        Intent intent = new Intent();
                        intent.putExtra("position", listPosition);
                        intent.setAction("rmq_action_rmq_add_friend_notice");
                        sendBroadcast(intent);
                    }
                }
            }).executeOnExecutor(Executors.newCachedThreadPool(), currentNoticeList.getSenderInfo().getSid(), "", "", "10");
        }
    }


    /**
     * 删除成功后，需要通知人脉圈列表需要删除这条信息
     */
    private void deleteDynamicItem() {
        // Used when a load finds the post gone. The post is dropped from bus subscribers at
        // dynamicsPosition, from the broadcast receiver's list at listPosition and from the local
        // store by objectId.
        Intent intent = new Intent("rmq_action_rmq_delete_item");
        EventBus.getDefault().post(new DynamicEvent("rmq_action_rmq_delete_item", dynamicsPosition, noticeObjectId));
        intent.putExtra("position", listPosition);
        intent.putExtra("objectId", noticeObjectId);
        sendBroadcast(intent);
        new RenmaiQuanUtils(activityContext).deleteItem(noticeObjectId);
        // finish runs one second later on the main thread, so the screen and the deleted tip stay
        // up for that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDialog.dismiss(contentLayout);
                finish();
            }
        }, 1000);
    }

    /**
     * 获取屏幕密度
     */
    private float getScreenDensity() {
        // Density is the display's scale factor relative to 160 dpi, for example 1.5 at 240 dpi
        // and 3.0 at 480 dpi. initDisplayAndDialog compares it with 2.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.density;
    }

    private void restoreDraft(String noticeObjectId, String replySid) {
        // The key combines the signed-in user's sid, the noticeObjectId field and the reply
        // target's sid, so each post and each reply target keeps its own draft.
        String draftKey = DraftUtil.buildKey(TaltatraApplication.getInstance().getUserInfo().getSid(), this.noticeObjectId, replySid);
        // draftKey is set before setText because setText fires the text watcher, which saves the
        // editor text under draftKey. If it were set afterwards, the restored text would be saved
        // under the previous target's key.
        this.draftKey = draftKey;
        String draft = DraftUtil.getDraft("draft_comment", draftKey);
        // An empty or missing draft clears the editor instead of keeping text written for another
        // target.
        if (!TextUtils.isEmpty(draft)) {
            commentEditText.setText(emojiUtil.getEmotionSpannedString(null, draft));
        } else {
            commentEditText.setText("");
        }
    }

    /**
     * 删除留言
     *
     * @param boardType 消息类型
     * @param objectId  留言ObjectId
     */
    @SuppressLint("StaticFieldLeak")
    final void deleteMessageBoard(final String boardType, final String msgId, final String objectId, final int total, final String bussinessId, final int bussinessType) {
        // Sends the delete request with the user's sid, ad sid, boardType, msgId and objectId, and
        // passes bussinessType to the task's constructor. A dialog covers the content while it
        // runs. onDeleteResult branches on boardType: mainMessageBoard removes the whole post, and
        // replyMessageBoard removes one reply row.
        new DeleteMsgTask(this, bussinessType) {
            @Override
            public void onDeleteStart() {
                requestDialog.show(contentLayout);
            }

            @Override
            public void onDeleteResult(MessageBoardOperation messageBoardOperation) {
                // Only state 1 counts as deleted. A null result or any other state is handled as
                // the item no longer existing.
                if (messageBoardOperation != null && messageBoardOperation.getState() == 1) {
                    if ("mainMessageBoard".equals(boardType)) {// 删除动态详情
                        Intent intent = new Intent("rmq_action_rmq_delete_item");
                        // The bus event goes out only when the screen came from a dynamics list,
                        // which passes a position of 0 or more. The broadcast is sent either way,
                        // with listPosition.
                        if (dynamicsPosition >= 0) {
                            EventBus.getDefault().post(new DynamicEvent("rmq_action_rmq_delete_item", dynamicsPosition, objectId));
                        }
                        intent.putExtra("position", listPosition);
                        intent.putExtra("objectId", objectId);
                        sendBroadcast(intent);// 发送广播给人脉圈列表
                        new RenmaiQuanUtils(activityContext).deleteItem(objectId);
                        // After one second the dialog closes and the screen finishes with its exit
                        // animation.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestDialog.dismiss(contentLayout);
                                finish();
                                overridePendingTransition(2130771992, 2130771995);// 退出切换效果
                            }
                        }, 1000);
                    } else if ("replyMessageBoard".equals(boardType)) {// 删除留言评论
                        // The count, the shared post object and the list item are updated first,
                        // and the list screen receives the whole updated post in the broadcast.
                        replyCount--;
                        //更新MainBean
                        RenmaiQuanUtils.removeReply(currentNoticeList, objectId);
                        // 发送广播通知列表更新
                        Intent intent = new Intent();
                        intent.putExtra("refreshNoticeListItem", currentNoticeList);
                        intent.putExtra("position", listPosition);
                        intent.setAction("refresh_recyclerview_item_receiver_action");
                        sendBroadcast(intent);
                        // Checks that selectedPosition still lies within the rows. If the removed
                        // row carried the first-reply flag and other replies remain, the flag
                        // moves to the next row. For rows main, likes, A (first), B with A at
                        // position 2, B becomes first and A is removed. replyMaps still holds A at
                        // this point, so a size above 1 means at least one other reply exists.
                        if (detailBeans.size() - 1 >= selectedPosition) {
                            boolean currentItemHasReplyFirst = detailBeans.get(selectedPosition).isReplyFirst();
                            if (currentItemHasReplyFirst && replyMaps.size() > 1) {
                                detailBeans.get(selectedPosition + 1).setReplyFirst(true);
                            }
                            detailBeans.remove(selectedPosition);
                            detailAdapter.notifyItemRemoved(selectedPosition);
                            // Rows from the removed position to the end are rebound, so their
                            // positions and first-reply flags stay current.
                            detailAdapter.notifyItemRangeChanged(selectedPosition, layoutManager.getItemCount());
                        }

                        // Only the first map with a matching objectId is removed, which keeps
                        // replyMaps aligned with the type 3 rows.
                        if (replyMaps != null && replyMaps.size() > 0) {
                            Iterator<Map<String, Object>> it = replyMaps.iterator();
                            while (it.hasNext()) {
                                Map<String, Object> replyItem = it.next();
                                if (replyItem != null && !TextUtils.isEmpty(objectId)) {
                                    if (objectId.equals(replyItem.get("objectId").toString())) {
                                        it.remove();
                                        break;
                                    }
                                }
                            }
                        }
                        requestDialog.dismiss(contentLayout);
                    }
                } else if ("mainMessageBoard".equals(boardType)) {// 动态详情
                    requestDialog.dismiss(contentLayout);
                    Toast.makeText(activityContext, "这条留言不存在", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(2130771992, 2130771995);// 退出切换效果
                } else if ("replyMessageBoard".equals(boardType)) {// 留言评论
                    requestDialog.dismiss(contentLayout);
                    Toast.makeText(activityContext, "这条评论不存在", Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId(), boardType, msgId, objectId);
    }

    /**
     * Requests the next page starting at replyOffset and appends it as type 3 rows, none flagged
     * as first, because the first page already holds the first reply. The offset advances by the
     * number of replies actually returned. For example, offset 20 with 15 replies returned and a
     * total of 35 gives offset 35, which reaches the total, so the footer shows the end state. A
     * null list also ends the footer.
     */
    private void loadMoreReplies() {
        new ReplyListTask(this, noticeType, new ReplyListTask.IDataBack() {

            @Override
            public void onDataBack(List<Map<String, Object>> replies, int totalCount) {
                if (replies != null) {
                    replyOffset = replyOffset + replies.size();
                    refreshFooterState(replyOffset >= totalCount ? loadEndState : loadMoreState);
                    if (replies.size() > 0) {
                        replyMaps.addAll(replies);
                        for (int i = 0; i < replies.size(); i++) {
                            replyBean = new RenMaiDetalBean();
                            replyBean.setReplyFirst(false);
                            replyBean.setReplyMap(replies.get(i));
                            replyBean.setType(3);
                            detailBeans.add(replyBean);
                        }
                    }
                    detailAdapter.notifyDataSetChanged();
                } else {
                    refreshFooterState(loadEndState);
                }
            }

            @Override
            public void onPreLoad() {
                refreshFooterState(loadingState);
            }
        }).executeOnExecutor(Executors.newCachedThreadPool(), noticeObjectId, getTaltatraApplication().getUserInfo().getAdSId(), getTaltatraApplication().getUserInfo().getSid(), replyOffset, pageSize);
    }

    /**
     * 加载留言详情
     */
    private void loadFullMessageBoard(final int whichRequest, final int type) {
        // whichRequest matches loadType: 1 refreshes a post already shown, 2 completes a forwarded
        // item, and 3 builds the post from scratch. The callback appends the like row and the
        // first page of replies to detailBeans. For requests 2 and 3 it then binds the header,
        // which inserts the main row at index 0 above them.
        new ViewFullMessageBoardTask(this, type, new ViewFullMessageBoardTask.IDataBack() {

            @Override
            public void onDataBack(final List<Map<String, Object>> data, ViewFullMessageBoard viewFullNoticeList) {
                if (whichRequest == 1) {
                    refreshFooterState(loadEndState);
                }
                // States -4 and -20 are handled as a deleted post: the tip replaces the main
                // layout, and the post is removed from the lists and local storage, which also
                // closes the screen.
                if (viewFullNoticeList != null && (-4 == viewFullNoticeList.getState() || -20 == viewFullNoticeList.getState())) {
                    ToastUtil.showErrorToast(activityContext, "该动态已被删除");
                    deletedTipView.setVisibility(View.VISIBLE);
                    mainItemLayout.setVisibility(View.GONE);
                    deleteDynamicItem();
                }
                if (viewFullNoticeList != null && 1 == viewFullNoticeList.getState()) {
                    // For request 2 the sender decides deletion rights: a sender matching the
                    // signed-in user together with type 1 enables the delete item, and a different
                    // sender disables it. The forwarded item then gets sender, content, date and
                    // type from the server and becomes the current post.
                    if (whichRequest == 2 && viewFullNoticeList.getSenderInfo() != null) {
                        noticeId = viewFullNoticeList.getId();
                        if (viewFullNoticeList.getSenderInfo().getSid().equals(TaltatraApplication.getInstance().getUserInfo().getSid())) {//判断是否可删除
                            if (type == 1) {
                                canDelete = true;
                                invalidateOptionsMenu();
                            }

                        } else {
                            canDelete = false;
                        }
                        if (forwardNoticeList != null) {
                            forwardNoticeList.setSenderInfo(viewFullNoticeList.getSenderInfo());
                            forwardNoticeList.getContentInfo().setContent(viewFullNoticeList.getContent());
                            forwardNoticeList.setCreatedDate(viewFullNoticeList.getCreatedDateSeconds());
                            forwardNoticeList.setType(type);
                            currentNoticeList = forwardNoticeList;
                        }
                    } else if (whichRequest == 3) {
                        // Request 3 has no post object yet, so one is assembled from the response
                        // fields, with the content fields packed into a new ContentInfo, and it
                        // becomes the current post.
                        fullNoticeList = new MessageBoards.NewNoticeList();
                        fullNoticeList.setCreatedDate(viewFullNoticeList.getCreatedDateSeconds());
                        fullNoticeList.setType(viewFullNoticeList.getType());
                        fullNoticeList.setSenderInfo(viewFullNoticeList.getSenderInfo());
                        MessageBoards.ContentInfo contentInfo = new MessageBoards.ContentInfo();
                        contentInfo.setContent(viewFullNoticeList.getContent());
                        contentInfo.setAtMembers(viewFullNoticeList.getAtMembers());
                        contentInfo.setForwardMessageBoardInfo(viewFullNoticeList.getForwardMessageBoardInfo());
                        contentInfo.setId(viewFullNoticeList.getId());
                        contentInfo.setLiked(viewFullNoticeList.isLiked());
                        contentInfo.setReplyList(viewFullNoticeList.getReplyList());
                        contentInfo.setLikedNum(viewFullNoticeList.getLikedNum());
                        contentInfo.setLikedList(viewFullNoticeList.getLikedList());
                        contentInfo.setObjectId(viewFullNoticeList.getObjectId());
                        contentInfo.setPicList(viewFullNoticeList.getPicList());
                        contentInfo.setReplyNum(viewFullNoticeList.getReplyNum());
                        fullNoticeList.setContentInfo(contentInfo);
                        currentNoticeList = fullNoticeList;
                    }
                    // The first page asked for pageSize replies, so the offset steps by pageSize
                    // rather than by the count returned. Starting from 0 it becomes 20, and with
                    // 35 replies on the server the footer then offers more.
                    replyOffset = replyOffset + pageSize;
                    readCount = viewFullNoticeList.getReadNum();
                    // For request 1 the main row already sits at index 0 from initData, so only
                    // its read count is updated.
                    if (whichRequest == 1) {// 刷新阅读数
                        RenMaiDetalBean replyBeanItem = detailBeans.get(0);
                        if (replyBeanItem != null) {
                            replyBeanItem.setReadNumb(readCount);
                        }
                    }
                    // The fresh read count is also stored in the local cache under the post's
                    // objectId.
                    if (dbManager == null)
                        dbManager = new RenMaiQuanManager(activityContext);
                    dbManager.updateReadNum(noticeObjectId, viewFullNoticeList.getReadNum());
                    likedLists = viewFullNoticeList.getLikedList();
                    // A like row is added only when the response has at least one liker. GoodClick
                    // inserts one later if the first like comes from this screen.
                    if (likedLists != null && likedLists.length > 0) {
                        RenMaiDetalBean likeBean = new RenMaiDetalBean();
                        likeBean.setType(2);
                        likeBean.setLikedNum(viewFullNoticeList.getLikedNum());
                        likeBean.setLikedList(likedLists);
                        detailBeans.add(likeBean);
                    }
                    if (data != null && data.size() > 0) {
                        replyMaps.addAll(data);
                        for (int i = 0; i < data.size(); i++) {
                            replyBean = new RenMaiDetalBean();
                            // Only the first reply of the first page carries the first-reply flag.
                            if (i == 0) {
                                replyBean.setReplyFirst(true);
                            } else {
                                replyBean.setReplyFirst(false);
                            }
                            replyBean.setReplyMap(data.get(i));
                            replyBean.setType(3);
                            detailBeans.add(replyBean);
                        }
                    }
                    detailAdapter.notifyDataSetChanged();
                    if (replyOffset < viewFullNoticeList.getReplyNum()) {
                        refreshFooterState(loadMoreState);
                    }

                    if (whichRequest == 2 && forwardNoticeList != null) {
                        loadingFade.hide(contentLayout);
                        bindNoticeHeader(forwardNoticeList);
                    } else if (whichRequest == 3 && fullNoticeList != null) {
                        loadingFade.hide(contentLayout);
                        bindNoticeHeader(fullNoticeList);
                    }
                    // This must run after bindNoticeHeader, which sets the senderName,
                    // contentText, shareContent and shareImageUrl read here.
                    if (whichRequest > 1) {
                        sharePopup = new SharePopupWindow(activityContext, contentLayout, senderName, contentText, noticeId, noticeObjectId, shareNote, shareContent, shareImageUrl);
                        detailAdapter.setShareInfo(sharePopup, shareImageUrl, loadType, shareContent);
                    }
                } else if (whichRequest > 1) {
                    loadingFade.hide(contentLayout);
                }
                // When requests 2 or 3 get no response object, the content is swapped for the
                // empty layout. Request 1 keeps the post already shown.
                if (viewFullNoticeList == null && whichRequest != 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.contentView).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPreLoad() {
                // Requests 2 and 3 hide the main layout until a header is bound. Request 1 only
                // shows the footer as loading.
                if (whichRequest > 1) {
                    mainItemLayout.setVisibility(View.GONE);
                }
                if (whichRequest == 1) {
                    refreshFooterState(loadingState);
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool(), noticeObjectId, getTaltatraApplication().getUserInfo().getAdSId(), getTaltatraApplication().getUserInfo().getSid(), whichRequest, displayMode, pageSize);
    }

    /**
     * 点赞
     *
     * @param objectId 留言objectId
     */
    private void sendLikeOperation(final int noticeId, final String objectId, final int like, final boolean whichRequest) {
        // A noticeId of -1 is sent as an empty string. Parameters go in as ad sid, sid, id string
        // and objectId. When whichRequest is true, a like value of 1 or 27 uses the message-board
        // call and any other value uses the notice call. When it is false, the objectId call gets
        // only ad sid, sid and objectId. Any exception yields a null result. GoodClick passes the
        // adapter's request value as like.
        final String noticeIdString = noticeId == -1 ? "" : String.valueOf(noticeId);
        AsyncTask<String, Void, MessageBoardOperation> task = new AsyncTask<String, Void, MessageBoardOperation>() {

            @Override
            protected void onPostExecute(MessageBoardOperation result) {
                super.onPostExecute(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected MessageBoardOperation doInBackground(String... params) {
                try {
                    if (whichRequest) {
                        if (like == 1 || like == 27) {
                            return ((TaltatraApplication) getApplicationContext()).getMessageBoardCommand().likeMessageBoard(params[0], params[1], params[2], params[3], activityContext);
                        } else {
                            return ((TaltatraApplication) getApplicationContext()).getMessageBoardCommand().likeNotice(params[0], params[1], params[2], params[3], activityContext);
                        }
                    } else {
                        return ((TaltatraApplication) getApplicationContext()).getMessageBoardCommand().likeByObjectId(params[0], params[1], params[3], activityContext);
                    }

                } catch (Exception e) {
                    return null;
                }
            }
        };
        task.executeOnExecutor(Executors.newCachedThreadPool(), ((TaltatraApplication) getApplicationContext()).getUserInfo().getAdSId(), ((TaltatraApplication) getApplicationContext()).getUserInfo().getSid(), noticeIdString, objectId);
    }


    /**
     * 刷新footer的状态
     *
     * @param footerState
     */
    private void refreshFooterState(int footerState) {
        // Stores the state in the adapter and rebinds the last row so it redraws with that state.
        // Does nothing before the adapter exists.
        if (detailAdapter != null) {
            int lastCount = layoutManager.getItemCount();
            detailAdapter.setLoadState(footerState);
            detailAdapter.notifyItemChanged(lastCount - 1);
        }
    }

    /**
     * 开始回复留言
     *
     * @param replySid      被回复留言的作者的sid
     * @param replyName     被回复留言的作者的name
     * @param replyObjectId 被回复留言的objectId
     * @param replyId       被回复留言的id
     */
    private void startReply(String replySid, String replyName, String replyObjectId, int replyId) {
        // Stores the reply target for the next send, opens the keyboard on the editor, sets the
        // hint to "reply name" or "comment", and swaps in the draft saved for that target. replyId
        // and replyObjectId become the reNoticeCommentId and reNoticeCommentObjectId parameters of
        // the send.
        this.replySid = replySid;
        this.replyName = replyName;
        this.replyObjectId = replyObjectId;
        this.replyId = replyId;
        commentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEditText, 0);
        // performClick runs the editor's click listener, which closes an open emoji panel.
        commentEditText.performClick();
        if (!TextUtils.isEmpty(replyName)) {
            commentEditText.setHint("回复 " + replyName);
        } else {
            commentEditText.setHint("评论");
        }
        restoreDraft(noticeObjectId, replySid);
    }


    /**
     * 隐藏表情选择
     *
     * @param hideSoftInput 是否隐藏软键盘
     */
    private void hideEmotionView(boolean hideSoftInput) {
        // A true flag brings the soft keyboard back up. In both cases the window returns to resize
        // mode, and the emoji panel and its highlighted icon are cleared.
        if (hideSoftInput)
            SystemUtils.showSoftInput(commentEditText);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        emotionIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_emo_normal));

        emotionPanel.setVisibility(View.GONE);

    }

    /**
     * 显示表情选择
     */
    private void showEmotionView() {
        // The panel takes the measured keyboard height, so the input bar stays in place when the
        // keyboard is swapped for the panel. The always-hidden mode keeps the keyboard down while
        // focus returns to the editor.
        keyboardHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(commentEditText);
        emotionIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_emo_normal_on));
        emotionPanel.getLayoutParams().height = keyboardHeight;
        emotionPanel.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        commentEditText.requestFocus();
    }

    @Override
    public void onContentLongClick(String content) {
        // Uses mode 1 with the pressed text, while showContentMenu uses mode 3 with no text. Both
        // act on the current post.
        new ContentUtil().showOptions(RenMaiDetailShowMessageActivity.this, 1, content, currentNoticeList);
    }

    public void showContentMenu(final Context context) {
        new ContentUtil().showOptions(context, 3, "", currentNoticeList);
    }

    @Override
    public void onLikesUpdated(LinearLayout layout, int likedNum, int whichRequest, boolean liked) {
        // The adapter hands over the like button layout with its current count and state. A new
        // GoodClick replaces any earlier listener, so each rebind starts from fresh values.
        layout.setOnClickListener(new GoodClick(layout, likedNum, whichRequest, liked));
    }

    /**
     * 点赞
     *
     */
    class GoodClick implements View.OnClickListener {
        /**
         * The count and liked flag are copies held by this listener, so a second tap on the same
         * listener sees liked as true and sends nothing.
         */
        LinearLayout layout;
        int likedNum;
        int whichRequest;
        boolean liked;

        public GoodClick(LinearLayout layout, int likedNum, int whichRequest, boolean liked) {
            this.layout = layout;
            this.whichRequest = whichRequest;
            this.likedNum = likedNum;
            this.liked = liked;
        }

        /**
         * The request is sent only when the post is not yet liked and an objectId is known. The
         * local update runs whenever the post is not yet liked, even without an objectId.
         */
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(activityContext, "renmaiquan_good");
            if (noticeObjectId != null) {
                if (!liked) {
                    sendLikeOperation(noticeId, noticeObjectId, whichRequest, true);
                }

            }
            if (!liked) {
                liked = true;
                likedNum++;
                // listTemp is likedLists with the current user added at the end. With two likers
                // it has three slots, and the new entry goes at index 2. A count above 1 updates
                // the existing like row. A count of exactly 1 means no like row existed, so one is
                // inserted at position 1 below the main row and the later rows are rebound.
                if (likedNum > 0 && likedLists != null) {
                    LikedList list = new LikedList();
                    list.setSid(TaltatraApplication.getInstance().getUserInfo().getSid());
                    list.setUserface(TaltatraApplication.getInstance().getUserInfo().getUserface());
                    LikedList[] listTemp = new LikedList[likedLists.length + 1];
                    listTemp[likedLists.length] = list;
                    if (likedLists.length > 0) {
                        for (int i = 0; i < listTemp.length - 1; i++) {
                            listTemp[i] = likedLists[i];
                        }
                    }
                    if (likedNum > 1) {
                        detailAdapter.updateLikes(listTemp, likedNum, liked);
                    } else {
                        if (listTemp.length > 0) {
                            RenMaiDetalBean likeBean = new RenMaiDetalBean();
                            likeBean.setType(2);
                            likeBean.setLikedNum(likedNum);
                            likeBean.setLikedList(listTemp);
                            detailBeans.add(1, likeBean);
                            detailAdapter.setLiked(liked);
                            detailAdapter.notifyItemInserted(1);
                            detailAdapter.notifyItemRangeChanged(1, detailBeans.size());
                        }
                    }

                }
                LikedList list = new LikedList();
                list.setName(TaltatraApplication.getInstance().getUserInfo().getName());
                list.setSid(TaltatraApplication.getInstance().getUserInfo().getSid());
                list.setUserface(TaltatraApplication.getInstance().getUserInfo().getUserface());
                // The calling lists are told to refresh: the dynamics list by a bus event when a
                // position was passed, and the notice list by a broadcast carrying the post after
                // addLike has updated it.
                if (dynamicsPosition >= 0) {
                    EventBus.getDefault().post(new DynamicEvent("refresh_dynamic_item_action", dynamicsPosition, noticeObjectId));
                }
                if (currentNoticeList != null) {
                    RenmaiQuanUtils.addLike(currentNoticeList);
                    Intent intent = new Intent();
                    intent.putExtra("refreshNoticeListItem", currentNoticeList);
                    intent.putExtra("position", listPosition);
                    intent.setAction("refresh_recyclerview_item_receiver_action");
                    sendBroadcast(intent);
                }
            }
        }
    }


    @Override
    public void onReplyClick(Map<String, Object> bean, int selectedPosition, boolean isContent) {
        // The position is kept for a later delete. Tapping the content shows it in a dialog.
        // Tapping the user's own reply offers deletion as replyMessageBoard, while tapping another
        // user's reply starts a reply to them with the post's noticeId as replyId.
        this.selectedPosition = selectedPosition;
        if (isContent) {
            String content = (String) bean.get("content");
            new ContentUtil().showContentDialog(RenMaiDetailShowMessageActivity.this, content);
        } else {
            replySenderSid = (String) bean.get("senderSid");
            String senderObjectId = (String) bean.get("objectId");
            if (replySenderSid.equals(TaltatraApplication.getInstance().getUserInfo().getSid())) {
                showReplyOptionsDialog(this, "replyMessageBoard", TaltatraApplication.getInstance().getUserInfo().getSid(), noticeId + "", senderObjectId, replyCount, noticeObjectId, noticeType);
            } else {
                String replyName = (String) bean.get("senderName");
                startReply(replySenderSid, replyName, senderObjectId, noticeId);
            }
        }
    }

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(RenMaiDetailShowMessageActivity.this, "点击人脉圈详情的评论列表的查看更多");
        loadMoreReplies();
    }

    /**
     * The dialog is 80 percent of the screen width, for example 864 pixels on a 1080 pixel screen.
     * Delete closes it and asks for confirmation, with wording chosen by boardType, before
     * deleteMessageBoard runs with the same arguments. Cancel only closes it.
     */
    public void showReplyOptionsDialog(Context context, final String boardType, final String senderSid, final String msgId, final String objectId, final int total, final String bussinessId, final int bussinessType) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_reply_options, null);
        replyOptionsDialog = new Dialog(activityContext, R.style.OptionsDialog);
        replyOptionsDialog.setContentView(layout);
        replyOptionsDialog.setCanceledOnTouchOutside(true);
        Window w = replyOptionsDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.80);
        w.setAttributes(lp);
        LinearLayout del_btn = (LinearLayout) layout.findViewById(R.id.del_btn);
        LinearLayout cancel_btn = (LinearLayout) layout.findViewById(R.id.cancel_btn);
        replyOptionsDialog.show();
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyOptionsDialog != null) {
                    replyOptionsDialog.dismiss();
                    int message;
                    if ("replyMessageBoard".equals(boardType)) {
                        message = R.string.renmaidetail_confirm_delete_reply;
                    } else {
                        message = R.string.renmaidetail_confirm_delete_dynamic;
                    }
                    MaterialDialogsUtil util = new MaterialDialogsUtil(activityContext);
                    util.getBuilder(message).callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            deleteMessageBoard(boardType, msgId, objectId, total, bussinessId, bussinessType);

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {

                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {

                        }
                    });
                    util.show();
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyOptionsDialog != null)
                    replyOptionsDialog.dismiss();
            }
        });
    }

    /**
     * 获取更新人脉圈通知内容的数据
     */
    private void bindNoticeHeader(MessageBoards.NewNoticeList noticeList) {
        // Also caches the fields other methods read: noticeType, the sender details,
        // noticeObjectId, noticeId, contentText, replyCount, and the share content and image. The
        // keys written here are the ones the adapter reads from the main row's map.
        if (noticeList != null) {
            detailMap = new HashMap<String, Object>();
            noticeType = noticeList.getType();
            detailMap.put("type", noticeList.getType());
            MessageBoards.SenderInfo senderInfo = noticeList.getSenderInfo();
            detailMap.put("newNoticeListItem", noticeList);
            MessageBoards.ContentInfo contentInfo = noticeList.getContentInfo();

            if (senderInfo != null) {
                detailMap.put("friendState", senderInfo.getFriendState());
                detailMap.put("sid", senderSid = senderInfo.getSid());
                detailMap.put("name", senderInfo.getName());
                senderName = senderInfo.getName();
                detailMap.put("userface", senderInfo.getUserface());
                senderUserface = senderInfo.getUserface();
                detailMap.put("title", senderInfo.getTitle());
                senderTitle = senderInfo.getTitle();
                detailMap.put("company", senderInfo.getCompany());
                senderCompany = senderInfo.getCompany();
                detailMap.put("industry", senderInfo.getIndustry());
                detailMap.put("location", senderInfo.getLocation());
                detailMap.put("accountType", senderInfo.getAccountType());
                detailMap.put("isRealName", senderInfo.isRealname());
                detailMap.put("isEnterpriseCertification", senderInfo.isEnterpriseCertification());
            }
            detailMap.put("objectId", noticeList.getContentInfo().getObjectId());
            noticeObjectId = noticeList.getContentInfo().getObjectId();
            detailMap.put("content", contentInfo.getContent());
            contentText = contentInfo.getContent();
            shareContent = contentInfo.getContent();
            detailMap.put("Id", noticeList.getContentInfo().getId());
            noticeId = noticeList.getContentInfo().getId();
            MessageBoards.ForwardMessageBoardInfo forwardMsgBoardInfo = contentInfo.getForwardMessageBoardInfo();
            // A forwarded item adds its own keys. Types 100 to 104 then each add the keys of one
            // share kind, and other types add none beyond the common ones. Type 100 overwrites
            // ForwardMessageBoardInfo_Content with the web share's content.
            if (forwardMsgBoardInfo != null) {
                detailMap.put("ForwardMessageBoardInfo_isForwardTaltatra", forwardMsgBoardInfo.isForwardTaltatra());
                detailMap.put("ForwardMessageBoardInfo_ObjectId", forwardMsgBoardInfo.getObjectId());
                detailMap.put("ForwardMessageBoardInfo_Id", forwardMsgBoardInfo.getId());
                detailMap.put("ForwardMessageBoardInfo_Name", forwardMsgBoardInfo.getName());
                detailMap.put("ForwardMessageBoardInfo_Sid", forwardMsgBoardInfo.getSid());
                detailMap.put("ForwardMessageBoardInfo_Content", forwardMsgBoardInfo.getContent());
                detailMap.put("ForwardMessageBoardInfo_PicList", forwardMsgBoardInfo.getPicLists());
                detailMap.put("ForwardMessageBoardInfo_AtMembers", forwardMsgBoardInfo.getAtMembers());
                detailMap.put("ForwardMessageBoardInfo_Type", forwardMsgBoardInfo.getType());
                switch (forwardMsgBoardInfo.getType()) {
                    case 100:
                    {
                        detailMap.put("ForwardMessageBoardInfo_id", "" + forwardMsgBoardInfo.getWebsShare().getId());
                        detailMap.put("ForwardMessageBoardInfo_Url", forwardMsgBoardInfo.getWebsShare().getUrl());
                        detailMap.put("ForwardMessageBoardInfo_PicUrl", forwardMsgBoardInfo.getWebsShare().getPicUrl());
                        detailMap.put("ForwardMessageBoardInfo_Content", forwardMsgBoardInfo.getWebsShare().getContent());
                    }
                    break;
                    case 101:
                    {
                        detailMap.put("ForwardMessageBoardInfo_share_sid", forwardMsgBoardInfo.getProfileShare().getSid());
                        detailMap.put("ForwardMessageBoardInfo_share_name", forwardMsgBoardInfo.getProfileShare().getName());
                        detailMap.put("ForwardMessageBoardInfo_share_job", forwardMsgBoardInfo.getProfileShare().getJob());
                        detailMap.put("ForwardMessageBoardInfo_share_company", forwardMsgBoardInfo.getProfileShare().getCompany());
                        detailMap.put("ForwardMessageBoardInfo_share_picUrl", forwardMsgBoardInfo.getProfileShare().getPicUrl());
                    }
                    break;
                    case 102:
                    {
                        detailMap.put("ForwardMessageBoardInfo_share_id", "" + forwardMsgBoardInfo.getCircleShare().getId());
                        detailMap.put("ForwardMessageBoardInfo_share_name", forwardMsgBoardInfo.getCircleShare().getName());
                        detailMap.put("ForwardMessageBoardInfo_share_note", forwardMsgBoardInfo.getCircleShare().getNote());
                        detailMap.put("ForwardMessageBoardInfo_share_picUrl", forwardMsgBoardInfo.getCircleShare().getPicUrl());
                    }
                    break;
                    case 103:
                    {
                        if (forwardMsgBoardInfo.getCommunalShare() != null) {
                            detailMap.put("ForwardMessageBoardInfo_share_name", forwardMsgBoardInfo.getCommunalShare().getName());
                            detailMap.put("ForwardMessageBoardInfo_share_job", forwardMsgBoardInfo.getCommunalShare().getDescription());
                            detailMap.put("ForwardMessageBoardInfo_share_company", forwardMsgBoardInfo.getCommunalShare().getCompany());
                            detailMap.put("ForwardMessageBoardInfo_share_picUrl", forwardMsgBoardInfo.getCommunalShare().getPicUrl());
                            detailMap.put("ForwardMessageBoardInfo_Url", forwardMsgBoardInfo.getCommunalShare().getUrl());
                            detailMap.put("ForwardMessageBoardInfo_share_title", forwardMsgBoardInfo.getCommunalShare().getTitle());
                        }
                    }
                    break;
                    case 104:
                    {
                        MessageBoards.assistShare assistShare = forwardMsgBoardInfo.getAssistShare();
                        detailMap.put("ForwardMessageBoardInfo_share_picUrl", assistShare.getPicUrl());
                        detailMap.put("ForwardMessageBoardInfo_share_job", assistShare.getTitle());
                        detailMap.put("ForwardMessageBoardInfo_share_title", assistShare.getAssistName());
                        detailMap.put("ForwardMessageBoardInfo_share_answerNum", assistShare.getAnswerNum());
                        detailMap.put("ForwardMessageBoardInfo_share_visitLogNum", assistShare.getVisitLogNum());
                    }
                    break;

                }
                // Share text prefers the forwarded content. When that is empty but pictures exist,
                // the text is cleared; otherwise the post's own content set above stays.
                if (!TextUtils.isEmpty(forwardMsgBoardInfo.getContent())) {
                    shareContent = forwardMsgBoardInfo.getContent();
                } else if (forwardMsgBoardInfo.getPicLists() != null && forwardMsgBoardInfo.getPicLists().length > 0) {
                    shareContent = "";
                }

                if (forwardMsgBoardInfo.getPicLists() != null && forwardMsgBoardInfo.getPicLists().length > 0) {
                    shareImageUrl = forwardMsgBoardInfo.getPicLists()[0].getThumbnailPicUrl();
                }
            }
            detailMap.put("atMembers", contentInfo.getAtMembers());
            detailMap.put("replyNum", contentInfo.getReplyNum());
            replyCount = contentInfo.getReplyNum();
            detailMap.put("replyList", contentInfo.getReplyList());
            detailMap.put("likedList", contentInfo.getLikedList());
            detailMap.put("likedNumber", contentInfo.getLikedNum());
            detailMap.put("liked", contentInfo.isLiked());
            detailMap.put("picList", contentInfo.getPicList());
            detailMap.put("industry_headlines_title", contentInfo.getTitle());
            detailMap.put("imageUrl", contentInfo.getImageUrl());
            detailMap.put("industryHeadlinesSource", contentInfo.getSource());
            detailMap.put("industryHeadlinesUrl", contentInfo.getUrl());
            // Share image order: the forwarded item's first thumbnail, otherwise the post's own
            // first thumbnail. After that, a non-empty picture URL from share types 100 to 103
            // replaces either one, while type 104 keeps the thumbnail choice.
            if (shareImageUrl == null && contentInfo.getPicList() != null && contentInfo.getPicList().length > 0) {
                shareImageUrl = contentInfo.getPicList()[0].getThumbnailPicUrl();
            }
            if (forwardMsgBoardInfo != null) {
                switch (forwardMsgBoardInfo.getType()) {
                    case 100:
                    {
                        if (!TextUtils.isEmpty(forwardMsgBoardInfo.getWebsShare().getPicUrl())) {
                            shareImageUrl = forwardMsgBoardInfo.getWebsShare().getPicUrl();
                        }

                    }
                    break;
                    case 101:
                    {
                        if (!TextUtils.isEmpty(forwardMsgBoardInfo.getProfileShare().getPicUrl())) {
                            shareImageUrl = forwardMsgBoardInfo.getProfileShare().getPicUrl();
                        }
                    }
                    break;
                    case 102:
                    {
                        if (!TextUtils.isEmpty(forwardMsgBoardInfo.getCircleShare().getPicUrl())) {
                            shareImageUrl = forwardMsgBoardInfo.getCircleShare().getPicUrl();
                        }
                    }
                    break;
                    case 103:
                    {
                        if (!TextUtils.isEmpty(forwardMsgBoardInfo.getCommunalShare().getPicUrl())) {
                            shareImageUrl = forwardMsgBoardInfo.getCommunalShare().getPicUrl();
                        }
                    }
                    break;
                }

            }

            detailMap.put("createDate", noticeList.getCreatedDate());
            detailMap.put("source", noticeList.getSource());

        }
        // The main row goes to index 0 so it stays above the like and reply rows that the async
        // loads append before calling this. detailMap is null only until a post has been bound
        // once.
        if (detailMap != null) {
            mainItemLayout.setVisibility(View.VISIBLE);
            RenMaiDetalBean mainBean = new RenMaiDetalBean();
            mainBean.setType(1);
            mainBean.setMap(detailMap);
            mainBean.setReadNumb(readCount);
            detailBeans.add(0, mainBean);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter reports whether the more and delete items apply, and the menu is rebuilt through
     * onPrepareOptionsMenu.
     */
    @Override
    public void onOwnerState(boolean showMoreFlag, boolean canDeleteFlag) {
        this.showMoreMenu = showMoreFlag;
        this.canDelete = canDeleteFlag;
        invalidateOptionsMenu();
    }

    @Override
    public void onReply(String sid, String name, String objectId, int id) {
        startReply(sid, name, objectId, id);
    }

    @Override
    public void onMoreClick() {
        // Passes the adapter's more action on to the friend request for the post's sender.
        addFriendFromNotice();
    }

    @Override
    public void onContentClick() {
        // Opens the member upgrade screen with its enter animation.
        startActivity(new Intent(this, MemberUpgradeActivity.class));
        overridePendingTransition(2130771993, 2130771994);
    }

    @Override
    protected void findView() {
        // Creates the views, layout manager, title popup and adapter that initData and
        // initListener use. The adapter is bound to detailBeans here and attached to the list in
        // initData.
        super.findView();
        deletedTipView = (TextView) findViewById(R.id.deleteSuccessfully);
        mainItemLayout = (LinearLayout) findViewById(R.id.mainItemLayout);
        commentEditText = (EditText) findViewById(R.id.comment_et);
        emotionPanel = (LinearLayout) findViewById(R.id.emotionPanel);
        emotionIcon = (ImageView) findViewById(R.id.emotion_btn);
        anonymousCheckBox = (CheckBox) findViewById(R.id.comment_anonymous_cb);
        quickReplyButton = (ImageButton) findViewById(R.id.send_comment_btn);
        // The send button starts visible and the spinner hidden. The send task swaps them while it
        // runs.
        quickReplyButton.setVisibility(View.VISIBLE);
        sendProgressBar = (ProgressBar) findViewById(R.id.send_comment_progress);
        sendProgressBar.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        titleIconResId = R.drawable.room_pic_default_bcg;
        // The title popup is sized at 247 by 40 dp, converted to pixels.
        titlePopup = new DetailTitlePopup(this, DensityUtil.dip2px(this, 247.0f), DensityUtil.dip2px(this, 40.0f));
        emptyLayout = (LinearLayout) findViewById(R.id.many_item_empty);
        detailAdapter = new RenmaiDetailsShowAdapter(this, recyclerView, detailBeans);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before setDisplayConfig, because it sets itemMaxWidth, screenWidth, the
        // settings file and the delete dialog.
        initDisplayAndDialog();
        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));

        detailAdapter.setCallBack(this);
        detailAdapter.setDisplayConfig(titlePopup, titleIconResId, settingPreferences, itemMaxWidth, screenWidth);
        recyclerView.setAdapter(detailAdapter);
        // Both lists are emptied before any load appends to them.
        detailBeans.clear();
        replyMaps.clear();

        Bundle bundle = getIntent().getExtras();
        loadType = bundle.getInt("loadType", 1);
        listPosition = bundle.getInt("position", -1);
        // A dynamicsPosition of -1 keeps bus events from being posted. listPosition is sent in
        // broadcasts exactly as given.
        dynamicsPosition = bundle.getInt("myDynamicsPosition", -1);
        // loadType 1 shows the passed post at once and uses request 1 only to refresh the read
        // count, likes and replies.
        if (loadType == 1) {
            MessageBoards.NewNoticeList list = (MessageBoards.NewNoticeList) bundle.getSerializable("result");
            if (list != null) {
                noticeList = list;

                currentNoticeList = noticeList;
            }
            if (noticeList != null && noticeList.getType() == 16) {
                showShareItem = false;
                invalidateOptionsMenu();
            }
            bindNoticeHeader(noticeList);
            loadFullMessageBoard(1, noticeType);
        } else if (loadType == 2) {
            // loadType 2 hides the main layout and covers the content with a loading view until
            // request 2 has filled in the forwarded item. The footer starts in its end state.
            noticeType = bundle.getInt("type");
            mainItemLayout.setVisibility(View.GONE);
            forwardNoticeList = (MessageBoards.NewNoticeList) bundle.getSerializable("forwardNewNoticeListItem");
            if (forwardNoticeList != null) {
                noticeObjectId = forwardNoticeList.getContentInfo().getObjectId();
                contentText = forwardNoticeList.getContentInfo().getContent();
                currentNoticeList = forwardNoticeList;
            }
            loadingFade = new FadeUtil(RenMaiDetailShowMessageActivity.this, "加载中...");
            loadingFade.show(contentLayout);
            refreshFooterState(loadEndState);
            loadFullMessageBoard(2, noticeType);
        } else if (loadType == 3) {
            // The objectId from the intent is used only when it is non-empty.
            if (!TextUtils.isEmpty(bundle.getString("objectId")))
                noticeObjectId = bundle.getString("objectId");
            noticeType = bundle.getInt("type");
            loadingFade = new FadeUtil(RenMaiDetailShowMessageActivity.this, "加载中...");
            loadingFade.show(contentLayout);
            if (noticeType == 16) {
                showShareItem = false;
                invalidateOptionsMenu();
            }
            refreshFooterState(loadEndState);
            loadFullMessageBoard(3, noticeType);
        }

        // An emoji fragment already restored under the tag is reused, so a recreated activity does
        // not add a second one.
        emojiFragment = (EmojiFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragment");
        if (emojiFragment == null) {
            emojiFragment = EmojiFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.emotionPanel, emojiFragment, "EmotionFragment").commit();
        }
        emojiUtil = new EmojiUtil(this);

        // A stored draft is passed through emojiUtil, so this call must come after the line that
        // creates it.
        restoreDraft(noticeObjectId, replySid);
        // The popup takes the share values known right now. For loadType 2 and 3 the header is
        // bound only after the async load, so the popup is rebuilt there once the values are
        // known.
        sharePopup = new SharePopupWindow(activityContext, contentLayout, senderName, contentText, noticeId, noticeObjectId, shareNote, shareContent, shareImageUrl);
        detailAdapter.setShareInfo(sharePopup, shareImageUrl, loadType, shareContent);

    }

    @Override
    protected void initListener() {
        super.initListener();

        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, whether focus is gained or lost, hides the anonymous check
                // box.
                anonymousCheckBox.setVisibility(View.GONE);
            }
        });

        // emojiUtil and emojiFragment come from initData, so initListener must run after it.
        commentEditText.setFilters(new InputFilter[]{emojiUtil.emotionFilter, new InputFilter.LengthFilter(commentMaxLength)});
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit saves the whole text under the current draftKey, including the empty
                // text written when the editor is cleared.
                DraftUtil.putDraft("draft_comment", draftKey, s.toString());
            }
        });


        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the editor while the emoji panel is open closes the panel and brings the
                // keyboard back.
                if (emotionPanel.isShown()) {
                    hideEmotionView(true);
                }

            }
        });

        emotionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anonymousCheckBox.setVisibility(View.GONE);
                if (emotionPanel.isShown()) {
                    hideEmotionView(true);
                } else {
                    showEmotionView();
                }
            }
        });

        emojiFragment.setOnEmotionListener(this);

        quickReplyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                MobclickAgent.onEvent(activityContext, "renmaiquan_detail_quick_reply");
                // The text is trimmed, so whitespace-only input counts as empty and shows the
                // empty-comment toast instead of being sent.
                final String commentText = commentEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentText)) {
                    quickReplyButton.setVisibility(View.GONE);
                    sendProgressBar.setVisibility(View.VISIBLE);
                    // The request runs on a background thread. The button shows as a spinner until
                    // onPostExecute restores it and closes the keyboard and emoji panel, whatever
                    // the outcome.
                    new AsyncTask<Object, Void, Object>() {

                        @Override
                        protected void onPostExecute(Object result) {
                            super.onPostExecute(result);
                            quickReplyButton.setVisibility(View.VISIBLE);
                            sendProgressBar.setVisibility(View.GONE);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            if (emotionPanel.getVisibility() == View.VISIBLE) {
                                emotionPanel.setVisibility(View.GONE);
                                emotionIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_emo_normal));
                            }
                            int state = 0;
                            String noticeMsgbrdId = null;
                            String objectId = null;
                            if (result != null) {
                                // The result class follows the same noticeType test as
                                // doInBackground: types 1 and 27 return ReplyMessageBoard, and
                                // other types return ReplyUnMessageBoard, which has no
                                // messageboard id, so noticeMsgbrdId stays null.
                                if (noticeType == 1 || noticeType == 27) {
                                    ReplyMessageBoard replyMsgBoard = (ReplyMessageBoard) result;
                                    state = replyMsgBoard.getState();
                                    noticeMsgbrdId = replyMsgBoard.getMessageboardId();
                                    objectId = replyMsgBoard.getMessageboardObjectId();
                                } else {
                                    ReplyUnMessageBoard replyMsgBoard = (ReplyUnMessageBoard) result;
                                    state = replyMsgBoard.getState();
                                    objectId = replyMsgBoard.getNoticeCommentObjectId();
                                }
                                if (1 == state) {
                                    // Clearing the text fires the watcher, which writes an empty
                                    // draft, and removing the draft afterwards deletes that entry.
                                    commentEditText.setText("");
                                    commentEditText.clearFocus();
                                    DraftUtil.removeDraft("draft_comment", draftKey);
                                    if (!TextUtils.isEmpty(commentText)) {
                                        Map<String, Object> replyMap = new HashMap<String, Object>();
                                        replyMap.put("id", 0);
                                        // The local entry stores the new reply's objectId returned
                                        // by the server under "objectId".
                                        replyMap.put("objectId", objectId);
                                        replyMap.put("senderSid", TaltatraApplication.getInstance().getUserInfo().getSid());
                                        replyMap.put("senderName", TaltatraApplication.getInstance().getUserInfo().getName());
                                        replyMap.put("senderUserface", TaltatraApplication.getInstance().getUserInfo().getUserface());
                                        if (!TextUtils.isEmpty(replySid)) {
                                            replyMap.put("reSenderSid", replySid);
                                        }
                                        if (!TextUtils.isEmpty(replyName)) {
                                            replyMap.put("reSenderMemberName", replyName);
                                        }
                                        replyMap.put("content", commentText);
                                        replyMap.put("createdDateSeconds", System.currentTimeMillis());
                                        replyMaps.add(replyMap);
                                        replyBean = new RenMaiDetalBean();
                                        // The new reply is flagged as first only when it is the
                                        // sole entry in replyMaps.
                                        if (replyMaps.size() == 1) {
                                            replyBean.setReplyFirst(true);
                                        } else {
                                            replyBean.setReplyFirst(false);
                                        }
                                        replyBean.setReplyMap(replyMap);
                                        replyBean.setType(3);
                                        detailBeans.add(replyBean);
                                        // The insert is announced at the last position, then rows
                                        // from 1 onward are rebound so the previous last reply
                                        // redraws.
                                        detailAdapter.notifyItemInserted(layoutManager.getItemCount() - 1);
                                        detailAdapter.notifyItemRangeChanged(1, layoutManager.getItemCount());
                                        // The scroll is posted to the main thread 400 ms later and
                                        // then targets the last row, which is the reply just
                                        // added.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                recyclerView.smoothScrollToPosition(layoutManager.getItemCount() - 1);
                                            }
                                        }, 400);
                                        replyCount += 1;

                                    }
                                    if (currentNoticeList != null) {
                                        // The reply target is passed on only when both sid and
                                        // name are set. Otherwise empty strings mark a plain
                                        // comment.
                                        if (!TextUtils.isEmpty(replySid) && !TextUtils.isEmpty(replyName)) {
                                            RenmaiQuanUtils.addReply(currentNoticeList, commentText, objectId, noticeMsgbrdId, replyName, replySid);
                                        } else {
                                            RenmaiQuanUtils.addReply(currentNoticeList, commentText, objectId, noticeMsgbrdId, "", "");
                                        }

                                        Intent intent = new Intent();
                                        intent.putExtra("refreshNoticeListItem", currentNoticeList);
                                        intent.putExtra("position", listPosition);
                                        intent.setAction("refresh_recyclerview_item_receiver_action");
                                        sendBroadcast(intent);

                                    }
                                    // The caller also receives the post's objectId, the text and
                                    // the reply target as the activity result.
                                    Intent intent = new Intent();
                                    intent.putExtra("objectId", noticeObjectId);
                                    intent.putExtra("content", commentText);
                                    intent.putExtra("reSenderSid", replySid);
                                    intent.putExtra("reSenderMemberName", replyName);
                                    setResult(RESULT_OK, intent);
                                    ToastUtil.showToast(activityContext, "发布成功");
                                } else if (-4 == state || -6 == state) {
                                    AuthDialogFragment.newInstance().show(getFragmentManager(), AuthDialogFragment.class.getSimpleName());
                                } else if (-15 == state || -16 == state) {
                                    startHlActivity(new Intent(activityContext, PerfectUserInfoActivity.class).putExtra("prefectType", -15 == state ? 0 : 1));
                                } else if (-20 == state) {
                                    ToastUtil.showWarningToast(activityContext, R.string.renmaidetail_dynamic_gone);
                                } else {
                                    ToastUtil.showErrorToast(activityContext, "发布失败");
                                }
                            } else {
                                ToastUtil.showNetworkError(activityContext);
                            }

                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                        }

                        @Override
                        protected Object doInBackground(Object... params) {
                            try {
                                // Parameter order matches the execute call: ad sid, sid, noticeId,
                                // noticeObjectId, text, anonymous flag, replyId and replyObjectId.
                                // Types 1 and 27 go to the message-board reply, and other types to
                                // the notice reply.
                                if (noticeType == 27 || noticeType == 1) {
                                    return getTaltatraApplication().getMessageBoardCommand().replyMessageBoard(
                                            (String) params[0],
                                            (String) params[1],
                                            (String) params[2],
                                            (String) params[3],
                                            (String) params[4],
                                            (Boolean) params[5],
                                            (String) params[6],
                                            (String) params[7], activityContext);
                                } else {
                                    return getTaltatraApplication().getMessageBoardCommand().replyUnMessageBoard(
                                            (String) params[0],// adS
                                            (String) params[1],// sid
                                            (String) params[2],// noticeId
                                            (String) params[3],// objectId
                                            (String) params[4],// messageContent
                                            (Boolean) params[5],// isAnonymous
                                            (String) params[6],// reNoticeCommentId
                                            (String) params[7], activityContext);// reNoticeCommentObjectId
                                }
                            } catch (Exception e) {
                                System.out.println(e);
                                return null;
                            }
                        }
                    }.executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getUserInfo().getAdSId(), getTaltatraApplication().getUserInfo().getSid(), noticeId + "", noticeObjectId, commentText, anonymousCheckBox.isChecked(), replyId + "", replyObjectId);

                } else {
                    ToastUtil.showToast(activityContext, getResources().getString(R.string.renmaidetail_empty_comment));
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityContext is set first because dialogs, toasts and tasks all use it.
        activityContext = this;
        setMyContentView(R.layout.activity_renmai_detail_show_message);
        // A configured comment size of zero falls back to 140 characters.
        if (commentMaxLength == 0) {
            commentMaxLength = 140;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Id 1 builds a loading dialog that the user cannot cancel.
            case 1:
                return new MaterialDialogsUtil(this).getLoadingBuilder(R.string.mass_sending).cancelable(false).build();
            default:
                return null;
        }

    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        // Null emotions are ignored. Any other emotion is inserted into the editor by the emoji
        // helper.
        if (emotion != null)
            emojiUtil.onEmotionSelected(emotion, commentEditText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // More opens the content options in mode 3. Delete asks for confirmation in a
            // non-cancelable dialog before deleting the whole post. Share triggers the adapter's
            // forward action.
            case R.id.action_item_more:
                MobclickAgent.onEvent(activityContext, "renmai_detail_more");
                showContentMenu(this);
                return true;
            case R.id.action_item_delete:
                MobclickAgent.onEvent(activityContext, "renmai_detail_delete");
                MaterialDialogsUtil util = new MaterialDialogsUtil(activityContext);
                util.getBuilder(R.string.renmaidetail_confirm_delete_dynamic).callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        deleteMessageBoard("mainMessageBoard", noticeId + "", noticeObjectId, replyCount, noticeObjectId, noticeType);

                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {

                    }
                }).cancelable(false);
                util.show();

                return true;
            case R.id.action_item_share:
                MobclickAgent.onEvent(activityContext, "renmai_detail_share");
                if (detailAdapter != null)
                    detailAdapter.performForwardClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem share = menu.findItem(R.id.action_item_share);
        // When visible, the share item always sits in the action bar. The more item is only ever
        // switched on here and never hidden, and delete follows canDelete.
        share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        share.setVisible(showShareItem);
        MenuItem more = menu.findItem(R.id.action_item_more);
        more.setTitle("更多");
        if (showMoreMenu)
            more.setVisible(true);
        menu.findItem(R.id.action_item_delete).setVisible(canDelete);
        return super.onPrepareOptionsMenu(menu);
    }

    private void initDisplayAndDialog() {
        requestDialog = new RequestDialog(RenMaiDetailShowMessageActivity.this, "正在删除");
        float density = getScreenDensity();
        // Densities below 2 switch to displayMode 2 with an item width of 330. For example,
        // density 1.5 gives mode 2, while 3.0 keeps mode 1 and a width of 680.
        if (density < 2) {
            displayMode = 2;
            itemMaxWidth = 330;
        } else {
            displayMode = 1;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        setTextValue(R.id.title, getResources().getString(R.string.renmaidetail_title));
        // Settings are stored per user, in a file named with the user's sid followed by
        // setting_info.
        settingPreferences = getSharedPreferences(TaltatraApplication.getInstance().getUserInfo().getSid() + "setting_info", Context.MODE_PRIVATE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with RESULT_OK appends the reply written on another screen as a local
        // row, in the same way as a quick reply. Missing text becomes an empty string. The local
        // entry's objectId is the post's objectId.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            replyCount = replyCount + 1;
            String replySid = data.getStringExtra("reSenderSid");
            String replyName = data.getStringExtra("reSenderMemberName");
            Map<String, Object> replyMap = new HashMap<String, Object>();
            replyMap.put("id", 0);
            replyMap.put("objectId", noticeObjectId);
            replyMap.put("senderSid", TaltatraApplication.getInstance().getUserInfo().getSid());
            replyMap.put("senderName", TaltatraApplication.getInstance().getUserInfo().getName());
            replyMap.put("senderUserface", TaltatraApplication.getInstance().getUserInfo().getUserface());
            if (!TextUtils.isEmpty(replySid)) {
                replyMap.put("reSenderSid", replySid);
            }
            if (!TextUtils.isEmpty(replyName)) {
                replyMap.put("reSenderMemberName", replyName);
            }
            replyMap.put("content", content);
            replyMap.put("createdDateSeconds", System.currentTimeMillis());
            replyMaps.add(replyMap);
            replyBean = new RenMaiDetalBean();
            // The row is flagged as first only when it is the only reply map, and then the whole
            // list is redrawn.
            if (replyMaps.size() == 1) {
                replyBean.setReplyFirst(true);
            } else {
                replyBean.setReplyFirst(false);
            }
            replyBean.setReplyMap(replyMap);
            replyBean.setType(3);
            detailBeans.add(replyBean);
            detailAdapter.notifyDataSetChanged();
        }
    }

}
