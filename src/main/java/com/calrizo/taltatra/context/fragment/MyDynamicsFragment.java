/*
 * Shows the current user's own message-board posts in a RecyclerView with a header divider and a
 * load-more footer, and acts on taps and events that concern those posts. initData picks an image
 * width and screen type from the display, builds the adapter over dynamicList and starts the first
 * "renew" load. loadDynamics fetches a page on an io thread, and showDynamics flattens each post
 * into a string-keyed Map appended to dynamicList, the same list the adapter shows. The scroll
 * listener asks for "more" pages, gated by loadComplete and hasMore. Clicks and EventBus events
 * index dynamicList by position to open detail, forwarded targets or photos, to delete a post or
 * to update a like.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.Constants;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.PersonalDynamicAdapter;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.room.RenMaiDetailShowMessageActivity;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.context.seekhelp.SeekHelpDetailActivity;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.PersonalMessageBoards;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.eventbusbean.AboutDynamicEvent;
import com.calrizo.taltatra.eventbusbean.DynamicEvent;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForIndustryCircle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicsFragment extends BaseFragment {
    /**
     * Cleared in onDestroy only while it still points to the fragment being destroyed, so
     * destroying an older fragment leaves a newer fragment's reference in place.
     */
    private static MyDynamicsFragment instance;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayoutManager layoutManager;
    private View loadMoreFooter;
    /**
     * Image width handed to the adapter; initData lowers it to 330 on low-density or narrow
     * screens, otherwise 680 stays.
     */
    public int imageWidth = 680;
    private TaltatraApplication app;
    private UserInfo userInfo;
    private List<Map<String, Object>> dynamicList;
    private PersonalDynamicAdapter adapter;
    private View headerView;
    private DateUtil dateUtil;
    /**
     * Sent as the page size and also used to judge the last page: a response with 20 posts sets
     * hasMore, one with 13 clears it.
     */
    private int pageSize = 20;
    /**
     * Gate for load-more. loadDynamics clears it and onComplete or onError sets it again, so after
     * a failed request scrolling to the end can start another load.
     */
    private boolean loadComplete = false;
    /**
     * True only after a full page arrives; an empty or short page clears it and stops further
     * "more" loads from the scroll listener.
     */
    private boolean hasMore = false;
    /**
     * Either "renew" or "more"; showDynamics shows the empty view for an empty result only when
     * the request was not a "more" load.
     */
    private String requestType;
    /**
     * The three date cursors are sent with every request; updateDateRange replaces each one only
     * with a positive value from a response.
     */
    private long minCreatedDate;
    private long maxCreatedDate;
    private long maxLastUpdatedDate;
    //1：屏幕宽度大于640，2：其他
    private int screenType;
    private int pageIndex = 1;
    /**
     * Creation time of the last post flattened, kept across pages so the first post of a new page
     * is compared with the last one of the page before. Starting at 0, the very first post gets
     * isNeedShowTime unless it falls on the same day as time zero.
     */
    private long lastCreatedDateSeconds = 0;

    /**
     * 取得一个新实例
     */
    public static MyDynamicsFragment newInstance() {
        // Each call replaces the static instance, so it refers to the most recently created
        // fragment until that fragment is destroyed.
        instance = new MyDynamicsFragment();
        return instance;
    }

    /**
     * Reads the density of the default display through the host activity, so it needs the fragment
     * to be attached.
     */
    private float getScreenDensity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(DynamicEvent event) {
        // The detail screen posts a DynamicEvent (its action, and the position it was opened with);
        // read here as the AboutDynamicEvent this was written for, which nothing posts.
        AboutDynamicEvent action = new AboutDynamicEvent(event.getAction(), event.getPosition());
        // Only non-negative positions are acted on; the position indexes dynamicList directly,
        // without the header offset.
        if (action.eventType >= 0
                && action.dynamicSid == "rmq_action_rmq_delete_item") {
            // remove takes the entry out of dynamicList (the adapter's data) and reports it; the
            // list was also emptied of it by hand here, a second row going with it.
            adapter.remove(action.eventType);
            // Rebinds from the removed position onward so the rows that moved up by one are
            // redrawn with their new positions.
            adapter.notifyItemRangeChanged(action.eventType, layoutManager.getItemCount());
        } else if (action.eventType >= 0 && action.dynamicSid == "refresh_dynamic_item_action") {
            // The detail's like posts this event; the broadcast's action (refresh_recyclerview_item_receiver_action) was read here.
            // The list entry is changed in place: liked is set, and the current user is appended
            // at the end of likedList.
            Map<String, Object> myDynamicsMap = dynamicList.get(action.eventType);
            myDynamicsMap.put("liked", true);
            MessageBoards.LikedList[] likedLists = (MessageBoards.LikedList[]) myDynamicsMap.get("likedList");
            // The liked array is copied into one that is one slot longer, and likedNumber is taken
            // from the new array's length, not from the old count: three likes become an array of
            // four and likedNumber 4.
            int originLength = likedLists.length;
            MessageBoards.LikedList thisLikedListItem = new MessageBoards.LikedList();
            thisLikedListItem.setName(userInfo.getName());
            thisLikedListItem.setSid(userInfo.getSid());
            thisLikedListItem.setUserface(userInfo.getUserface());
            MessageBoards.LikedList[] tempLikedLists = new MessageBoards.LikedList[originLength + 1];
            for (int i = 0; i < originLength; i++) {
                tempLikedLists[i] = likedLists[i];
            }
            tempLikedLists[originLength] = thisLikedListItem;
            myDynamicsMap.put("likedNumber", tempLikedLists.length);
            myDynamicsMap.put("likedList", tempLikedLists);
            // Rebinds every row, not only the one at eventType (after the header: the header's
            // holder wraps one view, which a change of position 0 attached twice).
            adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), dynamicList.size());
        }
    }

    /**
     * Dispatches on the forward type that showDynamics stored for the row, and each case reads the
     * keys showDynamics stored for that type. Only rows built from a post with forward info hold
     * the type key that is unboxed here, so this is reached from the forward views only.
     */
    public void openForwardedItem(int position) {
        int forwardType = (Integer) dynamicList.get(position).get("ForwardMessageBoardInfo_Type");
        switch (forwardType) {
            // Types 103 and 100 both open a URL in a web view; nothing opens when the URL is empty
            // or null.
            case 103:
                String shareH5Url = (String) dynamicList.get(position).get("ForwardMessageBoardInfo_Url");

                if (!TextUtils.isEmpty(shareH5Url)) {
                    Intent intent = new Intent();
                    // The first URL substring that matches picks the web view class; any other URL
                    // falls through to the titled web view.
                    if (shareH5Url.contains("circle-h5.example")) {
                        intent.setClass(getActivity(), WebViewForIndustryCircle.class);
                    } else if (shareH5Url.contains("events-m.example")) {
                        intent.setClass(getActivity(), WebViewForWoDongActivity.class);
                    } else {
                        intent.setClass(getActivity(), WebViewActWithTitle.class);
                    }
                    intent.putExtra("url", shareH5Url);
                    startActivity(intent);
                }
                break;
            case 101:
                String share_sid = (String) dynamicList.get(position).get("ForwardMessageBoardInfo_share_sid");
                if (!TextUtils.isEmpty(share_sid)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyHomeArchivesActivity.class);
                    intent.putExtra(MyHomeArchivesActivity.INTENT_KEY_SID, share_sid);
                    startActivity(intent);
                }
                break;
            case 104:
                // For type 104 showDynamics stored the id as an Integer, so it is unboxed here and
                // handed to the seek-help screen.
                int share_id = (Integer) dynamicList.get(position).get("ForwardMessageBoardInfo_share_id");
                SeekHelpDetailActivity.start(getActivity(), share_id);
                break;
            case 100:
                String shareUrl = (String) dynamicList.get(position).get("ForwardMessageBoardInfo_Url");
                if (!TextUtils.isEmpty(shareUrl)) {
                    Intent intent = new Intent();
                    if (shareUrl.contains("circle-h5.example")) {
                        intent.setClass(getActivity(), WebViewForIndustryCircle.class);
                    } else if (shareUrl.contains("events-m.example")) {
                        intent.setClass(getActivity(), WebViewForWoDongActivity.class);
                    } else {
                        intent.setClass(getActivity(), WebViewActWithTitle.class);
                    }
                    intent.putExtra("url", shareUrl);
                    startActivity(intent);
                }
                break;
            case 102:
                // For type 102 showDynamics stored the id as a String, so it is read as a String
                // here, unlike type 104.
                String circleId = (String) dynamicList.get(position).get("ForwardMessageBoardInfo_share_id");
                if (!TextUtils.isEmpty(circleId)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CircleDetailActivity.class);
                    intent.putExtra("circleId", circleId);
                    startActivity(intent);
                }
                break;
            // Any other type is treated as a forwarded post: it is reopened only when the
            // forwarded flag is set and its object id is not empty.
            default:
                Map<String, Object> dataMap = dynamicList.get(position);
                String forwardMessageBoardInfoObjectId = (String) dataMap.get("ForwardMessageBoardInfo_ObjectId");
                boolean isForwardTaltatraObj = (Boolean) dataMap.get("ForwardMessageBoardInfo_isForwardTaltatra");
                String forwardMessageBoardInfoContent = (String) dataMap.get("ForwardMessageBoardInfo_Content");
                int forwardMessageBoardInfoId = (Integer) dataMap.get("ForwardMessageBoardInfo_Id");
                MessageBoards.AtMemmber[] atMembers = (MessageBoards.AtMemmber[]) dataMap.get("ForwardMessageBoardInfo_AtMembers");
                MessageBoards.PicList[] picList = (MessageBoards.PicList[]) dataMap.get("ForwardMessageBoardInfo_PicList");

                if (isForwardTaltatraObj && !TextUtils.isEmpty(forwardMessageBoardInfoObjectId)) {
                    Bundle bundle = new Bundle();
                    // Rebuilds a notice item from the flattened forward keys, so the detail screen
                    // gets the forwarded post's id, object id, content, mentions and pictures in
                    // one serialized object.
                    MessageBoards.NewNoticeList forwardNewNoticeListItem = new MessageBoards.NewNoticeList();
                    MessageBoards.ContentInfo contentInfo = new MessageBoards.ContentInfo();
                    contentInfo.setId(forwardMessageBoardInfoId);
                    contentInfo.setObjectId(forwardMessageBoardInfoObjectId);
                    contentInfo.setContent(forwardMessageBoardInfoContent);
                    contentInfo.setAtMembers(atMembers);
                    contentInfo.setPicList(picList);
                    forwardNewNoticeListItem.setContentInfo(contentInfo);
                    bundle.putSerializable("forwardNewNoticeListItem", forwardNewNoticeListItem);
                    // Same loadType and type extras as openDetail, but with the serialized
                    // forwarded item in place of an objectId.
                    bundle.putInt("loadType", 3);
                    bundle.putInt("type", 1);
                    Intent intent = new Intent(getActivity(), RenMaiDetailShowMessageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_dynami_anony_view);
        emptyView = (TextView) view.findViewById(R.id.empty_tv);
        // Hidden from the start; showDynamics makes it visible only when a non-"more" load returns
        // no posts.
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Handles only non-null responses with state 1, and other responses change nothing. Each
     * non-null post becomes one Map, the new Maps are appended to dynamicList, the adapter is told
     * the whole set changed, and hasMore is set from the page length.
     */
    public void showDynamics(PersonalMessageBoards dynamics) {
        if (dynamics != null) {
            if (1 == dynamics.getState()) {
                this.updateDateRange(dynamics.getMinCreatedDate(), dynamics.getMaxCreatedDate(), dynamics.getMaxLastUpdatedDate());
                PersonalMessageBoards.NewNoticeList[] dynamicArray = dynamics.getNewMessageBoardList();
                List<Map<String, Object>> tempMapList = new ArrayList<Map<String, Object>>();
                // A null or empty post array takes the else branch, which ends paging.
                if (null != dynamicArray && dynamicArray.length > 0) {
                    for (int i = 0; i < dynamicArray.length; i++) {
                        PersonalMessageBoards.NewNoticeList dynamicObject = dynamicArray[i];
                        if (null != dynamicObject) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            // Every flattened row gets type 1.
                            map.put("type", 1);
                            map.put("objectId", dynamicObject.getObjectId());
                            map.put("content", dynamicObject.getContent());
                            map.put("Id", dynamicObject.getId());

                            MessageBoards.ForwardMessageBoardInfo fmbInfo = dynamicObject.getForwardMessageBoardInfo();
                            // Forward keys are written only when the post carries forward info;
                            // plain posts lack them, including ForwardMessageBoardInfo_Type.
                            if (null != fmbInfo) {
                                map.put("ForwardMessageBoardInfo_isForwardTaltatra", fmbInfo.isForwardTaltatra());
                                map.put("ForwardMessageBoardInfo_ObjectId", fmbInfo.getObjectId());
                                map.put("ForwardMessageBoardInfo_Id", fmbInfo.getId());
                                map.put("ForwardMessageBoardInfo_Name", fmbInfo.getName());
                                map.put("ForwardMessageBoardInfo_Sid", fmbInfo.getSid());
                                map.put("ForwardMessageBoardInfo_Content", fmbInfo.getContent());
                                map.put("ForwardMessageBoardInfo_PicList", fmbInfo.getPicLists());
                                map.put("ForwardMessageBoardInfo_AtMembers", fmbInfo.getAtMembers());
                                map.put("ForwardMessageBoardInfo_Type", fmbInfo.getType());
                                //按转发类型填充分享内容
                                switch (fmbInfo.getType()) {
                                    case 100:
                                        map.put("ForwardMessageBoardInfo_Url", fmbInfo.getWebsShare().getUrl());
                                        map.put("ForwardMessageBoardInfo_PicUrl", fmbInfo.getWebsShare().getPicUrl());
                                        map.put("ForwardMessageBoardInfo_Content", fmbInfo.getWebsShare().getContent());
                                        break;
                                    case 101:
                                        map.put("ForwardMessageBoardInfo_share_sid", fmbInfo.getProfileShare().getSid());
                                        map.put("ForwardMessageBoardInfo_share_name", fmbInfo.getProfileShare().getName());
                                        map.put("ForwardMessageBoardInfo_share_job", fmbInfo.getProfileShare().getJob());
                                        map.put("ForwardMessageBoardInfo_share_company", fmbInfo.getProfileShare().getCompany());
                                        map.put("ForwardMessageBoardInfo_share_picUrl", fmbInfo.getProfileShare().getPicUrl());
                                        break;
                                    case 103:
                                        // For type 103 the description, title and URL go into the
                                        // generic share slots, with the description in the
                                        // share_job key.
                                        map.put("ForwardMessageBoardInfo_share_name", fmbInfo.getCommunalShare().getName());
                                        map.put("ForwardMessageBoardInfo_share_job", fmbInfo.getCommunalShare().getDescription());
                                        map.put("ForwardMessageBoardInfo_share_company", fmbInfo.getCommunalShare().getCompany());
                                        map.put("ForwardMessageBoardInfo_share_picUrl", fmbInfo.getCommunalShare().getPicUrl());
                                        map.put("ForwardMessageBoardInfo_Url", fmbInfo.getCommunalShare().getUrl());
                                        map.put("ForwardMessageBoardInfo_share_title", fmbInfo.getCommunalShare().getTitle());
                                        break;
                                    case 102:
                                        // Concatenation with an empty string stores the circle id
                                        // as text, e.g. 57 becomes "57", which openForwardedItem
                                        // reads back as a String.
                                        map.put("ForwardMessageBoardInfo_share_id", "" + fmbInfo.getCircleShare().getId());
                                        map.put("ForwardMessageBoardInfo_share_name", fmbInfo.getCircleShare().getName());
                                        map.put("ForwardMessageBoardInfo_share_note", fmbInfo.getCircleShare().getNote());
                                        map.put("ForwardMessageBoardInfo_share_picUrl", fmbInfo.getCircleShare().getPicUrl());
                                        break;
                                    case 104:
                                        // For type 104 the id is stored as returned by the assist
                                        // share, and openForwardedItem unboxes it as an Integer.
                                        MessageBoards.assistShare assistShareNewest = fmbInfo.getAssistShare();
                                        map.put("ForwardMessageBoardInfo_share_id", assistShareNewest.getId());
                                        map.put("ForwardMessageBoardInfo_share_picUrl", assistShareNewest.getPicUrl());
                                        map.put("ForwardMessageBoardInfo_share_job", assistShareNewest.getTitle());
                                        map.put("ForwardMessageBoardInfo_share_title", assistShareNewest.getAssistName());
                                        map.put("ForwardMessageBoardInfo_share_answerNum", assistShareNewest.getAnswerNum());
                                        map.put("ForwardMessageBoardInfo_share_visitLogNum", assistShareNewest.getVisitLogNum());
                                        break;
                                }
                            }

                            map.put("atMembers", dynamicObject.getAtMembers());
                            map.put("replyNum", dynamicObject.getReplyNum());
                            map.put("likedNumber", dynamicObject.getLikedNum());
                            map.put("liked", dynamicObject.isLiked());
                            map.put("picList", dynamicObject.getPicList());
                            map.put("likedList", dynamicObject.getLikedList());

                            // Stored in seconds; the comparison below multiplies both values by
                            // 1000 because isSameDay is given milliseconds.
                            map.put("createDate", dynamicObject.getCreatedDateSeconds());//发表时间
                            map.put("location", dynamicObject.getSenderInfo().getLocation());//地点

                            //与上一条的创建时间比较，决定是否显示时间
                            if (!DateUtil.isSameDay(dynamicObject.getCreatedDateSeconds() * 1000, lastCreatedDateSeconds * 1000))
                                map.put("isNeedShowTime", true);
                            lastCreatedDateSeconds = dynamicObject.getCreatedDateSeconds();

                            tempMapList.add(map);
                        }
                    }
                    // dynamicList is only appended to, for both "renew" and "more" loads; the
                    // adapter holds the same list, so the notify below is enough to show the new
                    // rows.
                    dynamicList.addAll(tempMapList);
                    // A page shorter than pageSize is taken as the last one, so a final page of
                    // exactly 20 posts leaves one more request that comes back empty.
                    if (tempMapList.size() < pageSize)
                        hasMore = false;
                    else
                        hasMore = true;
                    adapter.notifyDataSetChanged();
                    // Hides the footer that the scroll listener showed when it started this load.
                    loadMoreFooter.setVisibility(View.GONE);
                } else {
                    if (requestType != "more") {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    loadMoreFooter.setVisibility(View.GONE);
                    hasMore = false;
                }
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        app = TaltatraApplication.getInstance();
        userInfo = app.getUserInfo();
        dynamicList = new ArrayList<Map<String, Object>>();
        // Density below 2 forces the small layout whatever the width. Otherwise the pixel width
        // decides: density 3 and width 1080 give screenType 1 with width 680, while width 640
        // gives screenType 2 with width 330.
        if (getScreenDensity() < 2) {
            imageWidth = 330;
            screenType = 2;
        } else {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;  // 屏幕宽度（像素）
            if (width > 640)
                screenType = 1;
            else {
                screenType = 2;
                imageWidth = 330;
            }
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets dynamicList itself, the screen type's image width and the density, so
        // the width must be settled before this line.
        adapter = new PersonalDynamicAdapter(R.layout.my_dynamic_item_layout, dynamicList, userInfo, getActivity(), imageWidth, getScreenDensity());
        recyclerView.setAdapter(adapter);
        // The header takes adapter position 0, so adapter positions are offset by
        // getHeaderLayoutCount from dynamicList indexes.
        adapter.addHeaderView(headerView);
        // Both views come from onCreateView, which must have run before this method.
        adapter.addFooterView(loadMoreFooter);
        loadMoreFooter.setVisibility(View.GONE);
        dateUtil = new DateUtil();
        // The dialog opened here is closed by loadDynamics' onComplete or onError.
        showDefaultDialog();
        loadDynamics("renew");
    }

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_tidings;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Fires when the last adapter item, the footer, is on screen: five visible items
                // starting at 16 with a total of 21 gives 21 >= 21.
                if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    // End has been reached
                    if (loadComplete && hasMore) {
                        loadMoreFooter.setVisibility(View.VISIBLE);
                        loadDynamics("more");
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as a dynamicList index by openDetail.
                openDetail(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.forward_pianka:
                    case R.id.forward_question_item: {//转发
                        openForwardedItem(position);
                        break;
                    }
                    case R.id.dt_delete_img: {//删除
                        // Only the positive button does anything; the other two leave the post
                        // untouched.
                        MaterialDialog.ButtonCallback callback = new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                //如果点击删除动态按钮，则将人脉圈动态删除
                                Map<String, Object> map = dynamicList.get(position);
                                deleteDynamic(map, position);
                            }

                            @Override
                            public void onNeutral(MaterialDialog dialog) {
                            }
                        };
                        // Not cancelable, so the dialog closes only through one of its buttons.
                        dialogsUtil.getBuilder(R.string.renmaiquan_delete_message_tip).callback(callback).cancelable(false);
                        dialogsUtil.show();
                        break;
                    }
                    case R.id.dt_pinglun_img:
                    case R.id.dt_pinglun_txt:
                        openDetail(position);
                        break;
                    case R.id.forward_pic_show_rounded:
                        viewPictures(false, position);
                        break;
                    case R.id.forward_pic_single:
                        viewPictures(true, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the delete request on an io thread, bound to the fragment's lifecycle, and handles the
     * reply on the main thread. State 1 removes the row from the adapter and dynamicList; state
     * -20 shows the dynamic_deleted message; any other state shows the server's error text. Errors
     * and completion do nothing.
     */
    private void deleteDynamic(final Map<String, Object> map, final int position) {
        Observable.just(map)
                .map(new Function<Map<String, Object>, MessageBoardOperation>() {
                    @Override
                    public MessageBoardOperation apply(Map<String, Object> map) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        params.put("sid", userInfo.getSid());
                        params.put("adSId", userInfo.getAdSId());
                        params.put("type", "mainMessageBoard");
                        // Id and objectId come from the Map built by showDynamics.
                        params.put("messageBoardId", (Integer) map.get("Id"));
                        params.put("messageBoardObjectId", (String) map.get("objectId"));
                        return HttpUtil.request(Constants.Http.DELETE_MESSAGE_BOARD,
                                params, MessageBoardOperation.class, null);
                    }
                }).compose(MyDynamicsFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageBoardOperation>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageBoardOperation messageBoardOperation) {
                        if (messageBoardOperation.getState() == 1) {
                            adapter.remove(position);
                        } else if (messageBoardOperation.getState() == -20) {
                            ToastUtil.showToast(getActivity(), R.string.dynamic_deleted);
                        } else {
                            ToastUtil.showToast(getActivity(), messageBoardOperation.getErrorInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * isNatural picks the post's own pictures; otherwise the forwarded post's pictures are used. A
     * viewer opens only when there is exactly one picture, using its middle-size URL; no pictures,
     * or two or more, leave the tap without effect.
     */
    private void viewPictures(boolean isNatural, final int position) {
        MessageBoards.PicList[] picUrls;
        if (isNatural) {
            picUrls = (MessageBoards.PicList[]) dynamicList.get(position).get("picList");
        } else {
            Map<String, Object> dataMap = dynamicList.get(position);
            picUrls = (MessageBoards.PicList[]) dataMap.get("ForwardMessageBoardInfo_PicList");
        }

        if (null != picUrls) {
            CharSequence[] urlStrs = new CharSequence[picUrls.length];
            if (urlStrs.length == 1) {//仅处理单张图片帖子时，才跳转
                urlStrs[0] = picUrls[0].getBmiddlePicUrl();
                openPhotoViewer(urlStrs, 0);
            }
        }
    }

    /**
     * The viewer gets the URL array and the index to start from, which is always 0 here.
     */
    private void openPhotoViewer(CharSequence[] urls, int position) {
        Intent intent = new Intent(getActivity(), ViewPhotoActivity.class);
        intent.putExtra("ID", position);
        intent.putExtra("middlePics", urls);
        startActivity(intent);
    }

    /**
     * Opens the detail screen by the post's objectId and passes the list position as
     * myDynamicsPosition.
     */
    private void openDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("loadType", 3);
        bundle.putInt("type", 1);
        bundle.putString("objectId", (String) dynamicList.get(position).get("objectId"));
        bundle.putInt("myDynamicsPosition", position);
        Intent intent = new Intent(getActivity(), RenMaiDetailShowMessageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the base view is built because initData adds them to the adapter.
        // attachToRoot is false, so the adapter, not the container, holds them.
        headerView = inflater.inflate(R.layout.header_item_divide, container, false);
        loadMoreFooter = inflater.inflate(R.layout.rma_recycler_view_footer, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Zero or negative values keep the previous cursor: a response with min 0 and max 500 changes
     * only maxCreatedDate.
     */
    private void updateDateRange(long minCreatedDate, long maxCreatedDate, long maxLastUpdatedDate) {
        if (minCreatedDate > 0)
            this.minCreatedDate = minCreatedDate;
        if (maxCreatedDate > 0)
            this.maxCreatedDate = maxCreatedDate;
        if (maxLastUpdatedDate > 0)
            this.maxLastUpdatedDate = maxLastUpdatedDate;
    }

    /**
     * Clears loadComplete, records the request type and fetches one page on an io thread,
     * delivering it on the main thread.
     */
    private void loadDynamics(final String type) {
        loadComplete = false;
        this.requestType = type;
        // The page size enters the stream as its only item, so apply receives 20 as integer.
        Observable.just(pageSize)
                .map(new Function<Integer, PersonalMessageBoards>() {
                    @Override
                    public PersonalMessageBoards apply(Integer integer) throws Exception {
                        // Sends the current user's sid twice, the fixed pageIndex, the type, the
                        // page size, the three date cursors and the screen type.
                        return app.getMessageBoardCommand().getPersonalMessageBoards(userInfo.getSid(), userInfo.getAdSId(), userInfo.getSid(), pageIndex, type, integer, minCreatedDate, maxCreatedDate, maxLastUpdatedDate, screenType, getActivity());
                    }
                }).
                compose(MyDynamicsFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalMessageBoards>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalMessageBoards personalMessageBoards) {
                        // Runs on the main thread, where showDynamics updates the list and the
                        // views.
                        showDynamics(personalMessageBoards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading and the footer, and allows the next load.
                        loadComplete = true;
                        loadMoreFooter.setVisibility(View.GONE);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Set only once the stream ends, so the scroll listener allows the next
                        // load only after this page has been handled.
                        loadComplete = true;
                        dismissDialog();
                    }
                });
    }
}
