/*
 * Shows a swipe-to-refresh list of anonymous moments, filled from a local AnonymousDBManager cache
 * and from grpcController requests whose replies come back through onSuccess and onFailure, told
 * apart by task id. Server index replies are handed to dbManager, which reports through onResult;
 * there topTime and bottomTime, the create-time window of what is loaded, are moved and the list
 * is updated on the UI thread. EventBus events change rows in place (likes, comments, deletions,
 * the unread header) and start publishing: a release event inserts a pending row, submitPublish
 * creates the moment, and compressAndUpload then sends its pictures one by one. Failed first
 * attempts are saved locally for a later resend. initListener reads adapter and layoutManager, so
 * it relies on findView and initData having run first.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.AnonymousAdapter;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.bean.AnonymousBean;
import com.calrizo.taltatra.context.room.AnonymityDetailShowActivity;
import com.calrizo.taltatra.context.room.anonymous.AnonymousUtil;
import com.calrizo.taltatra.context.room.db.AnonymousDBCallback;
import com.calrizo.taltatra.context.room.db.AnonymousDBManager;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.UploadPhoto;
import com.calrizo.taltatra.eventbusbean.AnonymousGuideEvent;
import com.calrizo.taltatra.eventbusbean.AnonymousRefreshEvent;
import com.calrizo.taltatra.eventbusbean.AnonymousReleaseEvent;
import com.calrizo.taltatra.eventbusbean.AnonymousUnreadMessageEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.GlideLoadPauseOnScrollListener;
import com.calrizo.taltatra.viewholder.AnonymousDynamicViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AnonymousFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AnonymousDBCallback {
    /**
     * Set once in initData by computeSpanCount and sent as the count argument of every refresh and
     * load-more request, so it must be computed before the first request goes out.
     */
    private int spanCount;
    /**
     * Each request kind has its own id so onSuccess and onFailure can tell replies apart; a
     * request is sent only when startTask accepts its id.
     */
    private int refreshTaskId = TaskManager.nextRequestId();
    private int loadMoreTaskId = TaskManager.nextRequestId();
    /**
     * Created in findView; updateFooterState and the scroll listener read its item count.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.anonymous_rv)
    RecyclerView anonymousRv;
    @BindView(R.id.anonymous_refresh)
    SwipeRefreshLayout anonymousRefresh;
    /**
     * The same list object is handed to the adapter in initData, so it is changed in place and
     * followed by notify calls instead of being replaced.
     */
    private ArrayList<AnonymousBean> beans;
    private AnonymousAdapter adapter;
    AnonymousDBManager dbManager;

    /**
     * A topTime of 0 means no index has been fetched yet, which sends the next successful refresh
     * down the full-load branch that sets and saves both bounds.
     */
    private long topTime, bottomTime;

    private int publishTaskId = TaskManager.nextRequestId();
    /**
     * Local id of the draft being published; its cached copy is deleted when the server accepts
     * the moment, and it is passed to onPublishFailed when publishing fails.
     */
    private String pendingDynamicId;

    // For publish
    List<String> picUrls;
    /**
     * Index into picUrls of the picture being compressed or uploaded; onSuccess resets it to 0
     * before the first upload.
     */
    int picIndex;
    private String pendingContent;
    private long pendingCreateTime;
    /**
     * List row whose sending flag onPublishFailed clears; a negative value skips that step.
     */
    private int sendingPosition;
    /**
     * True when the release event reports getSuccess; such a publish reuses its existing row and
     * is not saved to the database again on failure.
     */
    private boolean isResending;

    /**
     * Example: density 1.5 gives 2; density 3.0 with widthPixels 1080 gives 1; density 2.0 with
     * widthPixels 640 gives 2, since the width test is strict.
     */
    private int computeSpanCount() {
        float density = DensityUtil.getDensity(getActivity());
        if (density < 2.0F) {
            return 2;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels > 640 ? 1 : 2;
    }

    /**
     * Returns false for null or empty urls and, case-insensitively, for ".gif" endings such as
     * "A.GIF", so Luban passes those through uncompressed.
     */
    private static boolean isNotGifUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.toLowerCase().endsWith(".gif");
    }

    private void loadCachedData() {
        // Mode 1 reads the cached moments between the restored bounds; the rows arrive through
        // onResult.
        dbManager.loadDynamicsAsync(1, topTime, bottomTime);
    }

    /**
     * Zeroing topTime makes the refresh's success take the full-index branch and rebuild the saved
     * timeline.
     */
    private void resetAndRefresh() {
        beans.clear();
        topTime = 0;
        bottomTime = 0;
        refreshData();
    }

    private void loadMore() {
        // Asks for moments older than bottomTime, the oldest loaded create time; the reply is
        // handled under loadMoreTaskId.
        if (startTask(loadMoreTaskId)) {
            grpcController.loadMoreMoments(loadMoreTaskId, bottomTime, spanCount);
        }
    }

    private void loadCachedMore() {
        // Mode 4 reads older cached moments below bottomTime; it is the fallback when network
        // load-more fails or returns null, and an empty result shows an error toast with footer
        // state 10002.
        dbManager.loadDynamicsAsync(4, bottomTime, 0L);
    }

    /**
     * The spinner is switched on before the request, and both the success and failure branches for
     * refreshTaskId switch it off.
     */
    final void refreshData() {
        if (anonymousRefresh != null) {
            anonymousRefresh.setRefreshing(true);
        }
        if (startTask(refreshTaskId)) {
            grpcController.refreshMoments(this.refreshTaskId, topTime, spanCount);
        }
    }

    private void submitPublish() {
        if (startTask(publishTaskId)) {
            // Only the picture count is sent here; the pictures follow in compressAndUpload once
            // the reply supplies a momentObjectId.
            grpcController.publishMoment(publishTaskId, pendingContent, picUrls.size());
        }
    }

    /**
     * A first attempt is saved with its content, time and picture list under dynamicId so it can
     * be sent again; a resend skips the insert because its draft was already stored.
     */
    final void onPublishFailed(String dynamicId) {
        if (!isResending) {
            dbManager.insertLocalDynamicAsync(dynamicId, pendingContent, pendingCreateTime, picUrls);
        }

        if (sendingPosition >= 0) {
            beans.get(sendingPosition).setSending(false);
            adapter.notifyItemChanged(sendingPosition);
        }
    }

    private void updateFooterState(int state) {
        if (adapter != null) {
            // The footer is taken to be the last item, so its position is the item count minus
            // one; nothing happens before initData has created the adapter.
            int footerPosition = layoutManager.getItemCount() - 1;
            adapter.setFooterState(state);
            adapter.notifyItemChanged(footerPosition);
        }
    }

    /**
     * A decrement stops at zero, so 0 stays 0; only a row whose holder is currently on screen is
     * rebound here, other rows are left untouched.
     */
    private void updateCommentCount(int position, AnonymousBean bean, boolean add) {
        if (bean != null) {
            int commentCount = bean.getCommentCount();
            if (add) {
                commentCount++;
                bean.setCommentCount(commentCount);
            } else if (commentCount > 0) {
                commentCount--;
                bean.setCommentCount(commentCount);
            }
            RecyclerView.ViewHolder viewHolder = anonymousRv.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof RecyclerHolder && viewHolder instanceof AnonymousDynamicViewHolder) {
                ((AnonymousDynamicViewHolder) viewHolder).setupComment(position);
            }
        }
    }

    /**
     * Only turns a like on: an unliked bean with likeCount 4 becomes liked with 5, while an
     * already liked bean is left as is.
     */
    private void updateLikeState(int position, AnonymousBean bean) {
        if (bean != null) {
            boolean isLike = bean.isLike();
            int likeCount = bean.getLikeCount();
            if (!isLike) {
                isLike = true;
                likeCount++;
                bean.setLike(isLike);
                bean.setLikeCount(likeCount);

                RecyclerView.ViewHolder viewHolder = anonymousRv.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder instanceof RecyclerHolder && viewHolder instanceof AnonymousDynamicViewHolder) {
                    ((AnonymousDynamicViewHolder) viewHolder).setupLike(position);
                }
            }
        }
    }

    // Luban hands back the picture itself when it skips compression; only a separate compressed
    // copy is removed.
    private static void deleteCompressedFile(File file, String source) {
        if (!file.getAbsolutePath().equals(new File(source).getAbsolutePath())) {
            file.delete();
        }
    }

    /**
     * Uploads pictures one at a time: each successful upload starts the next one from its
     * callback. The server's isPublishComplete flag ends the chain, and running out of picUrls
     * first fails the publish. Pictures below the ignoreBy(200) threshold are left as they are.
     */
    final void compressAndUpload(final String momentObjectId, String picUrl) {
        // launch runs compression asynchronously and reports through the listener; GIFs and empty
        // urls are excluded by the filter, and each callback continues or ends the chain below.
        Luban.with(getActivity()).load(picUrl).ignoreBy(200)
                .filter(url -> isNotGifUrl(url))
                .setCompressListener(new OnCompressListener() {
                    // 压缩开始前调用，可以在方法内启动 loading UI
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A missing compressed file skips this picture and moves on to the next
                        // one, failing the publish only when no picture is left.
                        if (!file.exists()) {
                            picIndex++;
                            if (picIndex < picUrls.size()) {
                                compressAndUpload(momentObjectId, picUrls.get(picIndex));
                            } else {
                                onPublishFailed(momentObjectId);
                            }
                            return;
                        }

                        // The session ids from the current user and the momentObjectId tie each
                        // uploaded photo to the moment created by submitPublish.
                        Map<String, Object> param = new HashMap<>();
                        param.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
                        param.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
                        param.put("momentObjectId", momentObjectId);
                        OkHttpClientManager.uploadFile(Constants.Http.ANONYMOUS_UPLOAD_PHOTO, "photo",
                                file, param, UploadPhoto.class, new OkHttpClientManager.ResultCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        // The compressed copy is removed on both error and
                                        // response, so temporary files do not pile up whichever
                                        // way the upload ends.
                                        deleteCompressedFile(file, picUrl);
                                        onPublishFailed(momentObjectId);
                                    }

                                    @Override
                                    public void onResponse(Object response) {
                                        deleteCompressedFile(file, picUrl);
                                        // Stays true for a null response, any state other than 1,
                                        // or no picture left while the publish is incomplete, and
                                        // each case fails the publish.
                                        boolean needUpload = true;
                                        if (response != null) {
                                            UploadPhoto uploadPhoto = (UploadPhoto) response;
                                            // Example with three pictures and the server never
                                            // reporting completion: picIndex goes 1, 2, 3 as each
                                            // upload succeeds, and after the third there is no
                                            // picture left, so needUpload turns true and the
                                            // publish fails.
                                            if (uploadPhoto.getState() == 1) {
                                                needUpload = false;
                                                picIndex++;
                                                if (uploadPhoto.isPublishComplete()) {
                                                    // The cached draft is removed and the feed
                                                    // refreshed, so the new moment then arrives from the
                                                    // server.
                                                    dbManager.deleteDynamicAsync(momentObjectId);
                                                    refreshData();
                                                    ToastUtil.showToast(getActivity(), "发布成功");
                                                } else if (picIndex < picUrls.size()) {
                                                    compressAndUpload(momentObjectId, picUrls.get(picIndex));
                                                } else {
                                                    needUpload = true;
                                                }
                                            }
                                        }

                                        if (needUpload) {
                                            onPublishFailed(momentObjectId);
                                        }
                                    }
                                }, "anonymous_pic_tag");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error skips the picture, failing the publish only when no
                        // picture is left.
                        picIndex++;
                        if (picIndex < picUrls.size()) {
                            compressAndUpload(momentObjectId, picUrls.get(picIndex));
                        } else {
                            onPublishFailed(momentObjectId);
                        }
                    }
                }).launch();
    }

    @Override
    public void onResult(int type, ArrayList<AnonymousBean> result, boolean noMore) {
        // An empty result from mode 4 shows an error and footer 10002, one from mode 3 sets footer
        // 10003, which stops the scroll listener from loading more, and other modes do nothing.
        if (result == null || result.size() == 0) {
            if (type == 4) {
                // All list and footer changes go through runOnUiThread, so this callback may
                // arrive on any thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showErrorToast(getActivity());
                        updateFooterState(10002);
                    }
                });
            } else if (type == 3) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFooterState(10003);
                    }
                });
            }
            return;
        }

        // Mode 2 brings newer moments and moves topTime to the first row's create time; every
        // other mode moves bottomTime to the last row's, and both are set before the UI work so
        // the next request already uses them.
        if (type == 2) {
            topTime = result.get(0).getCreateTime();
        } else {
            bottomTime = result.get(result.size() - 1).getCreateTime();
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 2) {
                    // Mode 2 replaces the whole list, dropping any header or pending row; the
                    // header is added back just below when unread messages exist.
                    beans.clear();
                }
                beans.addAll(result);

                // type 11 is the unread-message header item
                if ((type == 0 || type == 1 || type == 2)
                        && TaltatraApplication.getInstance().getPreferences().getInt("_anonymous_unread_count", 0) > 0) {
                    // The header is added at index 0 only when it is not already there, so
                    // repeated loads never stack two of them.
                    AnonymousBean bean = beans.isEmpty() ? null : beans.get(0);
                    if (bean == null || bean.getType() != 11) {
                        bean = new AnonymousBean();
                        bean.setType(11);
                        beans.add(0, bean);
                    }
                }
                adapter.notifyDataSetChanged();

                // 10003 is set whenever noMore is true, which also stops further load-more calls
                // from the scroll listener.
                updateFooterState(noMore ? 10003 : 10001);
                if (type == 2) {
                    scrollToTop();
                }
            }
        });
    }

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_anonymous;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(final AnonymousRefreshEvent event) {
        if (event == null) {
            return;
        }

        // The event's count field is used as the list position of the affected row for every
        // notice except "clear_cache".
        if (event.getNotice().equals("clear_cache")) {
            // The list is emptied and redrawn at once so stale rows vanish while the full refresh
            // runs.
            beans.clear();
            adapter.notifyDataSetChanged();
            resetAndRefresh();
        } else {
            final int position = event.getCount();
            final AnonymousBean bean = beans.get(position);
            switch (event.getNotice()) {
                case "update_like":
                    // 修改点赞数量
                    updateLikeState(position, bean);
                    break;

                case "add_comment":
                    // 修改评论数量-增加
                    updateCommentCount(position, bean, true);
                    break;

                case "delete_comment":
                    // 修改评论数量-删除
                    updateCommentCount(position, bean, false);
                    break;

                case "delete_dynamic":
                    // 删除动态
                    beans.remove(beans.get(position));
                    adapter.notifyItemRemoved(position);
                    // Rebinding from the removed position to the end makes the later rows pick up
                    // their shifted positions.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(AnonymousReleaseEvent event) {
        if (event == null) {
            return;
        }

        // The draft's fields are copied into the pending fields because the publish callbacks run
        // later and read them from there.
        AnonymousBean bean = event.getAnonymousBean();
        pendingDynamicId = bean.getDynamicId();
        pendingContent = bean.getContent();
        pendingCreateTime = bean.getCreateTime();
        MessageBoards.PicList[] picLists = bean.getAnonymousPicList();
        picUrls = new ArrayList<>();
        if (picLists != null && picLists.length > 0) {
            for (MessageBoards.PicList picList : picLists) {
                // These thumbnail urls are what compressAndUpload later loads and uploads, one per
                // picture.
                picUrls.add(picList.getThumbnailPicUrl());
            }
        }

        // A resend already has its row at the event's position, so it is only redrawn; a new draft
        // is inserted at the top, below the unread header if one is showing.
        isResending = event.getSuccess();
        if (isResending) {
            if ((sendingPosition = event.getPosition()) >= 0) {
                adapter.notifyItemChanged(sendingPosition);
            }
        } else {
            AnonymousBean firstBean = beans.isEmpty() ? null : beans.get(0);
            // Example: a list of [header, A] gives sendingPosition 1 and becomes [header, draft,
            // A].
            sendingPosition = (firstBean != null && firstBean.getType() == 11) ? 1 : 0;
            beans.add(sendingPosition, bean);
            adapter.notifyItemInserted(sendingPosition);
            adapter.notifyItemRangeChanged(sendingPosition, adapter.getItemCount());
            scrollToTop();
        }
        submitPublish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(AnonymousUnreadMessageEvent event) {
        // With a positive unread count the existing header is redrawn or a new one inserted at 0;
        // with a count of 0 nothing happens and an existing header is not removed.
        if (TaltatraApplication.getInstance().getPreferences().getInt("_anonymous_unread_count", 0) > 0) {
            AnonymousBean bean = beans.isEmpty() ? null : beans.get(0);
            if (bean != null && bean.getType() == 11) {
                if (bean.getType() == 11) {
                    adapter.notifyItemChanged(0);
                }
            } else {
                bean = new AnonymousBean();
                bean.setType(11);
                beans.add(0, bean);
                adapter.notifyItemInserted(0);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }


    @Override
    protected void findView(View view) {
        super.findView(view);

        layoutManager = new LinearLayoutManager(getActivity());
        anonymousRv.setLayoutManager(layoutManager);

        // The same colour given four times keeps the spinner in one colour through its whole
        // cycle.
        anonymousRefresh.setColorSchemeResources(R.color.orange, R.color.orange, R.color.orange, R.color.orange);
    }

    @Override
    protected void initData() {
        // Cache first: if the database holds any moment, the saved timeline bounds are restored
        // and the cached rows shown; otherwise a full network refresh starts.
        super.initData();

        beans = new ArrayList<>();
        adapter = new AnonymousAdapter(getActivity(), anonymousRv, beans, "position");
        anonymousRv.setAdapter(adapter);
        anonymousRv.setItemAnimator(new DefaultItemAnimator());

        dbManager = new AnonymousDBManager(getActivity());
        dbManager.setCallback(this);

        spanCount = computeSpanCount();
        if (dbManager.hasAnyDynamic()) {
            long[] timeline = dbManager.getTimelineRange();
            topTime = timeline[0];
            bottomTime = timeline[1];
            loadCachedData();
        } else {
            resetAndRefresh();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Balanced by the unregister in onDestroy; events arriving before this call are not
        // received.
        EventBus.getDefault().register(this);

        anonymousRefresh.setOnRefreshListener(this);
        anonymousRv.addOnScrollListener(new GlideLoadPauseOnScrollListener(getActivity(), true, true));
        anonymousRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: first visible 5 with 6 children and 11 items gives 11 >= 11 and asks
                // for more; this fires on every scroll near the end, so duplicates are stopped
                // only by startTask.
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                if (adapter.getFooterState() != 10003) {
                    if ((pastVisibleItems + visibleItemCount) >= totalItemCount) {
                        loadMore();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                if (data != null && data instanceof AnonymousBean) {
                    AnonymousBean bean = (AnonymousBean) data;
                    // The unread header and rows not yet released do not open the detail screen.
                    if (bean.getType() != 11) {
                        if (bean.isUnRelease()) {
                            // 未发送的
                        } else {
                            Intent intent = new Intent(getActivity(), AnonymityDetailShowActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("dynamicId", bean.getDynamicId());
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, Object data, int position) {
                if (data != null && data instanceof AnonymousBean) {
                    AnonymousBean bean = (AnonymousBean) data;
                    // The menu opens only for the user's own rows, and every path returns false.
                    if (!bean.isSelf()) {
                        return false;
                    }
                    AnonymousUtil.showMoreMenu(getActivity(),
                            bean.getDynamicId(), bean.getType(), position, true);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int taskId, String errorMsg) {
        super.onFailure(taskId, errorMsg);

        // A publish failure shows the server message and saves the draft; a refresh failure stops
        // the spinner and, once a timeline exists, shows a generic text instead; a load-more
        // failure falls back to the cache.
        if (taskId == publishTaskId) {
            ToastUtil.showToast(getActivity(), errorMsg);
            onPublishFailed(pendingDynamicId);
        } else if (taskId == refreshTaskId) {
            if (anonymousRefresh != null) {
                anonymousRefresh.setRefreshing(false);
            }
            ToastUtil.showToast(getActivity(), topTime > 0 ? "刷新失败" : errorMsg);
        } else if (taskId == loadMoreTaskId) {
            loadCachedMore();
        }
    }

    @Override
    public void onRefresh() {
        // With a timeline only newer moments are fetched; without one the list is cleared and
        // loaded from scratch.
        if (topTime > 0) {
            refreshData();
        } else {
            resetAndRefresh();
        }
    }

    @Override
    public void onSuccess(int taskId, Object responseObj) {
        super.onSuccess(taskId, responseObj);

        if (taskId == publishTaskId) {
            AnonymityMoment.PublishResponse response = (AnonymityMoment.PublishResponse) responseObj;
            // A null publish reply counts as a failure; otherwise the cached draft is deleted
            // right away, and if a picture upload later fails, onPublishFailed saves it again
            // under the new momentObjectId.
            if (response == null) {
                onPublishFailed(pendingDynamicId);
                return;
            }

            dbManager.deleteDynamicAsync(pendingDynamicId);

            if (picUrls.size() > 0) {
                picIndex = 0;
                compressAndUpload(response.getMomentObjectId(), picUrls.get(picIndex));
            } else {
                refreshData();
                ToastUtil.showToast(getActivity(), "发布成功");
            }
        } else if (taskId == refreshTaskId) {
            if (anonymousRefresh != null) {
                anonymousRefresh.setRefreshing(false);
            }
            if (responseObj == null) {
                return;
            }

            // First load: both bounds come from the reply and mode 0 stores the index; later
            // refreshes take only the new top from the reply, pass -1 in place of the bottom, and
            // use mode 2.
            if (topTime <= 0l) {
                AnonymityMoment.MomentIndexResponse response = (AnonymityMoment.MomentIndexResponse) responseObj;
                topTime = response.getStartTime();
                bottomTime = response.getEndTime();
                dbManager.saveTimeline(topTime, bottomTime);
                dbManager.handleIndexResponseAsync(0, topTime, bottomTime, response);
            } else {
                AnonymityMoment.MomentIndexResponse response = (AnonymityMoment.MomentIndexResponse) responseObj;
                topTime = response.getStartTime();
                dbManager.saveTimeline(topTime, -1);
                dbManager.handleIndexResponseAsync(2, topTime, bottomTime, response);
            }
            // The newest moment's time, which the discover page compares for its badge.
            SharedPreferencesUtil.putLong("anonymity_last_created_date", topTime, true);
        } else if (taskId == loadMoreTaskId) {
            AnonymityMoment.MomentIndexResponse response = (AnonymityMoment.MomentIndexResponse) responseObj;
            // A null reply falls back to cached older moments; otherwise mode 3 covers bottomTime
            // down to the reply's end time, and bottomTime itself moves only when onResult gets
            // rows.
            if (response == null) {
                loadCachedMore();
            } else {
                dbManager.saveTimeline(-1, response.getEndTime());
                dbManager.handleIndexResponseAsync(3, bottomTime, response.getEndTime(), response);
            }
        }

    }

    public void scrollToTop() {
        // smoothScrollToPosition animates to the first row, which is the unread header when one is
        // present.
        anonymousRv.smoothScrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The guide event is posted every time the fragment becomes visible while the
        // "anonymous_guide" preference is true, which it is by default.
        if (isVisibleToUser && SharedPreferencesUtil.getBoolean("anonymous_guide", true, false)) {
            EventBus.getDefault().post(new AnonymousGuideEvent());
        }
    }
}
