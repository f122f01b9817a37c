/*
 * Shows the current user's own anonymous posts as a paged list. initData resets the cursor and
 * requests the first page, and scrolling to the last row requests each next page with the endTime
 * from the previous response until the server reports the end. Responses are matched to
 * momentsRequestId in onSuccess and turned into AnonymousBean rows by appendMoments. EventBus
 * refresh events change comment counts or likes, or remove a row, using the event count as the
 * list index. Registration in initListener is undone in onDestroy.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.AnonymousAdapter;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.bean.AnonymousBean;
import com.calrizo.taltatra.context.room.AnonymityDetailShowActivity;
import com.calrizo.taltatra.context.room.anonymous.AnonymousUtil;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.eventbusbean.AnonymousRefreshEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.GlideLoadPauseOnScrollListener;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.AnonymousDynamicViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 匿名树洞-我的帖子页面
 */
public class MyAnonymousFragment extends BaseFragment {
    @BindView(R.id.recycler_dynami_note_view)
    RecyclerView mRecyclerDynamiAnonyView;
    @BindView(R.id.tv_empty)
    TextView emptyTv;
    private LinearLayoutManager layoutManager;
    /**
     * Computed once in initData by getSpanCount and sent as the third argument of every
     * getMyMoments request.
     */
    private int spanCount;
    /**
     * Backing list shared with the adapter: it is mutated here and the adapter is then notified,
     * so it must never be replaced after initData.
     */
    private ArrayList<AnonymousBean> anonymousBeans;
    private AnonymousAdapter adapter;
    /**
     * Paging cursor: 0 requests the first page, and each response replaces it with the end time
     * the server returns.
     */
    private long endTime;
    private AnonymousBean lastBean;
    /**
     * Taken once per fragment instance, so onSuccess and onFailure can tell this fragment's
     * moments requests from other results passed to them.
     */
    private int momentsRequestId = TaskManager.nextRequestId();
    private boolean isEnd;// true 表示全部加载完成，false，还有

    public static MyAnonymousFragment newInstance() {
        return new MyAnonymousFragment();
    }

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_my_anonymous;
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerDynamiAnonyView.setLayoutManager(layoutManager);

        // Stays hidden until a page arrives empty while no rows are loaded.
        emptyTv.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(final AnonymousRefreshEvent event) {
        if (event == null) {
            return;
        }
        // The event count is used as both the list index and the adapter position, so it must be a
        // valid index into anonymousBeans or get() throws before the switch.
        int pos = event.getCount();
        AnonymousBean bean = anonymousBeans.get(pos);
        String notice = event.getNotice();
        switch (notice) {
            case "delete_comment":
                updateCommentCount(pos, bean, false);
                break;
            case "add_comment":
                updateCommentCount(pos, bean, true);
                break;
            case "update_like":
                updateLike(pos, bean);
                break;
            case "delete_dynamic":
                // Removes the row, then notifies the range after it so later rows rebind with
                // their shifted positions. A notice that matches no case changes nothing.
                anonymousBeans.remove(anonymousBeans.get(pos));
                adapter.notifyItemRemoved(pos);
                adapter.notifyItemRangeChanged(pos, adapter.getItemCount());
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // spanCount must be set before loadMoments sends it.
        spanCount = getSpanCount();
        anonymousBeans = new ArrayList<>();
        adapter = new AnonymousAdapter(getActivity(), mRecyclerDynamiAnonyView, anonymousBeans, "myPosition");
        mRecyclerDynamiAnonyView.setAdapter(adapter);
        mRecyclerDynamiAnonyView.setItemAnimator(new DefaultItemAnimator());
        showStatusLayout();
        // Clearing the list and zeroing endTime make the first request start from the newest page.
        anonymousBeans.clear();
        endTime = 0;
        loadMoments();
    }

    /**
     * A density below 2 always gives 2. Otherwise a width over 640 px gives 1 and anything
     * narrower gives 2: density 3 at 1080 px returns 1, and density 1.5 returns 2 whatever the
     * width.
     */
    private int getSpanCount() {
        float density = DensityUtil.getDensity(getActivity());
        if (density < 2) {
            return 2;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;//横向分辨率
        if (widthPixels > 640) {
            return 1;
        }
        return 2;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // fragment.
        EventBus.getDefault().register(this);
        // Pauses image loading while the list scrolls, keeping the scroll smooth.
        mRecyclerDynamiAnonyView.addOnScrollListener(new GlideLoadPauseOnScrollListener(getActivity(), true, true));
        mRecyclerDynamiAnonyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event but loads only once the last item is visible.
                // onSuccess sets load state 10003 exactly when the server reports the end, so
                // both checks stop paging.
                if (adapter.getFooterState() != 10003 && !isEnd
                        && layoutManager.findLastVisibleItemPosition() + 1 >= adapter.getItemCount()) {
                    loadMoments();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                if (object != null && object instanceof AnonymousBean) {
                    AnonymousBean bean = (AnonymousBean) object;
                    // Rows of type 12 are the placeholder built in appendMoments. Rows of type 11
                    // and unreleased posts do not open the detail screen.
                    if (bean.getType() == 11) {
                        return;
                    }
                    if (!bean.isUnRelease()) {
                        Intent intent = new Intent(getActivity(), AnonymityDetailShowActivity.class);
                        // The detail screen receives the row position, which matches the index the
                        // refresh events later carry back.
                        intent.putExtra("position", position);
                        intent.putExtra("dynamicId", bean.getDynamicId());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(2130771993, 2130771994);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object object, int position) {
                if (object != null && object instanceof AnonymousBean) {
                    AnonymousBean bean = (AnonymousBean) object;
                    // The more menu is offered only on the user's own posts. Returning false
                    // leaves the long click unconsumed.
                    if (bean.isSelf()) {
                        AnonymousUtil.showMoreMenu(getActivity(), bean.getDynamicId(), bean.getType(), position, true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 加载记录
     */
    private void loadMoments() {
        // A request goes out only when startTask accepts this id, so repeated scroll callbacks do
        // not each send one.
        if (startTask(momentsRequestId)) {
            grpcController.getMyMoments(momentsRequestId, endTime, spanCount);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int resultCode, Object object) {
        super.onSuccess(resultCode, object);
        // Results that arrive after the activity is gone or finishing are dropped before any view
        // is touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Runs for every result code, so any reply clears the loading indicator.
        hideStatusLayout();
        if (resultCode == momentsRequestId) {
            AnonymityMoment.MyMomentResponse response = (AnonymityMoment.MyMomentResponse) object;
            // The cursor and end flag are updated before rows are added, so the scroll listener,
            // which checks isEnd, sees the new state.
            endTime = response.getEndTime();
            isEnd = response.getEnd();
            if (!isEnd) {
                adapter.setFooterState(10007);
            } else {
                adapter.setFooterState(10003);
            }
            appendMoments(response.getMomentRpcVoList());

        }
    }

    @Override
    public void onFailure(int resultCode, String result) {
        super.onFailure(resultCode, result);
        hideStatusLayout();
        if (resultCode == momentsRequestId) {
            ToastUtil.showToast(getActivity(), result);
        }
    }

    /**
     * 组装匿名树洞列表
     *
     * @param momentRpcVoList
     */
    private void appendMoments(List<AnonymityMoment.MomentRpcVo> momentRpcVoList) {
        // A null or empty page shows the empty text only when nothing is loaded. Items already loaded stay.
        if (momentRpcVoList != null && momentRpcVoList.size() > 0) {
            int size = momentRpcVoList.size();
            ArrayList<AnonymousBean> temporaryList = new ArrayList<>();
            // Only the first non-empty page prepends a type 12 placeholder row. A first page of 5
            // moments gives 6 rows, and a second page of 5 gives 11 rows with no second
            // placeholder, so moments start at index 1.
            if (anonymousBeans.size() == 0) {
                lastBean = new AnonymousBean();
                lastBean.setType(12);
                temporaryList.add(lastBean);
            }
            for (int i = 0; i < size; i++) {
                AnonymityMoment.MomentRpcVo rpcVo = momentRpcVoList.get(i);
                lastBean = new AnonymousBean();
                lastBean.setDynamicId(rpcVo.getMomentObjectId());
                lastBean.setContent(rpcVo.getContent());
                lastBean.setName(rpcVo.getAuthorName());
                lastBean.setAvatarName(rpcVo.getAuthorShortName());
                lastBean.setAvatarColor(rpcVo.getColorIndex());
                lastBean.setCreateTime(rpcVo.getCreateDate());
                lastBean.setViewCount(rpcVo.getViews());
                lastBean.setLikeCount(rpcVo.getLikeNum());
                lastBean.setCommentCount(rpcVo.getCommentNum());
                lastBean.setSelf(rpcVo.getSelf());
                lastBean.setLike(rpcVo.getLike());
                lastBean.setAnonymousPicList(toPicLists(rpcVo.getMomentPhotoRpcVoList()));
                temporaryList.add(lastBean);
            }
            anonymousBeans.addAll(temporaryList);
            // Rebinds the whole list, since the placeholder row and the new rows may all be added
            // in one call.
            adapter.notifyDataSetChanged();
        } else if (anonymousBeans.size() == 0) {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片转换
     *
     * @param momentPhotoRpcVoList
     * @return
     */
    private MessageBoards.PicList[] toPicLists(List<AnonymityMoment.MomentPhotoRpcVo> momentPhotoRpcVoList) {
        // Returns null rather than an empty array when there are no photos.
        List<MessageBoards.PicList> pics = new ArrayList<>();
        if (momentPhotoRpcVoList != null && momentPhotoRpcVoList.size() > 0) {
            int size = momentPhotoRpcVoList.size();
            for (int i = 0; i < size; i++) {
                AnonymityMoment.MomentPhotoRpcVo vo = momentPhotoRpcVoList.get(i);
                MessageBoards.PicList picList = new MessageBoards.PicList();
                picList.setThumbnailPicUrl(vo.getThumbnailPicUrl());
                picList.setBmiddlePicUrl(vo.getBmiddlePicUrl());
                picList.setBmiddlePicWidth(vo.getBmiddlePicWidth());
                picList.setBmiddlePicHeight(vo.getBmiddlePicHeight());

                pics.add(picList);
            }
            if (pics.size() > 0) {
                return pics.toArray(new MessageBoards.PicList[pics.size()]);
            }
        }
        return null;
    }

    /**
     * 发布评论成功后评论数+1/删除后评论数-1
     *
     * @param position
     * @param bean
     * @param isAdd    true 评论数+1 false 评论数-1
     */
    private void updateCommentCount(int position, AnonymousBean bean, boolean isAdd) {
        if (bean != null) {
            // A delete never takes the count below 0: a count of 0 stays 0, while 3 becomes 2.
            int commentNum = bean.getCommentCount();
            if (isAdd) {
                commentNum++;
                bean.setCommentCount(commentNum);
            } else {
                if (commentNum > 0) {
                    commentNum--;
                    bean.setCommentCount(commentNum);
                }
            }
            // Only a row currently on screen is refreshed here. The bean itself is already updated
            // for any later bind.
            RecyclerView.ViewHolder viewHolder = mRecyclerDynamiAnonyView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof RecyclerHolder && viewHolder instanceof AnonymousDynamicViewHolder) {
                AnonymousDynamicViewHolder holder = (AnonymousDynamicViewHolder) viewHolder;
                holder.setupComment(position);
            }
        }
    }

    /**
     * 点赞成功后，点赞数+1
     *
     * @param position
     * @param bean
     */
    private void updateLike(int position, AnonymousBean bean) {
        if (bean != null) {
            boolean isLike = bean.isLike();
            int likeCount = bean.getLikeCount();
            // An already liked post is left unchanged, so repeated events cannot raise the count
            // twice. This path never unlikes a post: a count of 4 becomes 5 only when the post was
            // not yet liked.
            if (isLike) {
                return;
            }
            bean.setLike(true);
            bean.setLikeCount(likeCount + 1);
            RecyclerView.ViewHolder viewHolder = mRecyclerDynamiAnonyView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof RecyclerHolder && viewHolder instanceof AnonymousDynamicViewHolder) {
                AnonymousDynamicViewHolder holder = (AnonymousDynamicViewHolder) viewHolder;
                holder.setupLike(position);
            }
        }
    }
}
