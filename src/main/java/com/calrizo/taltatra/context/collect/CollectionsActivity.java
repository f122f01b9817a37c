/*
 * Shows the user's saved collections as a paged list with pull-to-refresh, loading the next page
 * on scroll and offering deletion on long-press. findView must run before initData, because the
 * adapter needs the RecyclerView, and initData before initListener, because the listeners use that
 * adapter. List and delete requests go through grpcController tagged with listTaskId or
 * deleteTaskId, and results come back through onSuccess and onFailure. Only list results are
 * handled there. pageIndex, loading and collectionInfos are shared between the scroll listener,
 * the request methods and those callbacks, and the footer state lives in the adapter flags.
 */
package com.calrizo.taltatra.context.collect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltatra.heliao.idl.collection.MyCollection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.RecyclerCollectionItemAdapter;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.NewPauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CollectionsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerCollectionItemAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change made here must be followed
     * by a notify call before the next layout pass.
     */
    private ArrayList<MyCollection.CollectionInfo> collectionInfos;
    /**
     * Holds the page last requested, counting from 1; a failed page steps it back so the next
     * request retries it. It starts at 0 and is pre-incremented, so the first request asks
     * for page 1. When this value is 1, onSuccess replaces the list instead of appending to it.
     */
    private int pageIndex = 0;
    /**
     * Set to true before each page request and cleared in onSuccess and onFailure, so repeated
     * onScrolled calls cannot fire a second request for a page still in flight.
     */
    private boolean loading = false;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Callbacks are matched by these ids, so onSuccess and onFailure handle only responses tagged
     * with listTaskId.
     */
    private int listTaskId = TaskManager.nextRequestId();
    private int deleteTaskId = TaskManager.nextRequestId();
    /**
     * A page holding fewer than this many items is treated as the last one.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_collections);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue("收藏");
        recyclerView = (RecyclerView) findViewById(R.id.contacts_rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.recycler_swipe);
        // The same color is passed four times, so the refresh spinner never changes color.
        refreshLayout.setColorSchemeResources(
                R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        refreshLayout.setOnRefreshListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyImage = (ImageView) findViewById(R.id.empty_iv);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        emptyImage.setImageResource(R.drawable.collection_empty);
        emptyText.setText(R.string.collection_is_empty_text);
    }

    @Override
    protected void initData() {
        super.initData();
        collectionInfos = new ArrayList<>();
        adapter = new RecyclerCollectionItemAdapter(this, recyclerView, collectionInfos);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // loading is raised before the first request, so a layout-triggered onScrolled cannot also
        // ask for page 1.
        showLoadingDialog();
        loading = true;
        requestCollections(++pageIndex);
    }

    private void requestCollections(int pageIndexNum) {
        // When checkGrpcBeforeInvoke returns false, no request is sent here and loading stays as
        // the caller set it.
        if (checkGrpcBeforeInvoke(listTaskId)) {
            grpcController.listCollections(listTaskId, pageIndexNum, pageSize);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, Object data, final int position) {
                MaterialDialogsUtil materialDialogUtils = new MaterialDialogsUtil(CollectionsActivity.this);
                materialDialogUtils.getItemsBuilder(R.array.delete_collection)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Index 0 of R.array.delete_collection is the delete action, and any
                            // other choice does nothing.
                            if (which == 0) {
                                // Guards against the list having shrunk between opening the dialog
                                // and choosing an item.
                                if (position < collectionInfos.size()) {
                                    // The item is read for the delete request before it is
                                    // removed. The row then disappears at once, without waiting
                                    // for the server result.
                                    deleteCollection(collectionInfos.get(position));
                                    collectionInfos.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    // Rebinds the rows after the removed one, so the positions
                                    // they report on later long-presses match their new indices.
                                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                                    if (collectionInfos.isEmpty()) {
                                        showEmptyView();
                                    }
                                }
                            }
                        }
                    });
                materialDialogUtils.show();
                return true;
            }
        });
        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // Fires when the last visible row reaches the end of the adapter. For example, 8
                // visible rows starting at position 13 with 21 items gives 8 + 13 = 21 ≥ 21. The
                // no-more footer stops all further paging.
                if (!loading && !adapter.getNoMoreFooterShown() && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // After a failed page the error footer is showing, so it is switched back to
                    // the loading footer before the same page is requested again.
                    if (adapter.getErrorFooterShown()) {
                        showLoadMore();
                    }
                    loading = true;
                    requestCollections(++pageIndex);
                }
            }
        });
    }

    /**
     * Turns the collection type into the id the server expects for cancellation: the member sid,
     * the circle id, or the toutiao id as a string. RENMAIQUAN instead cancels by the record's own
     * id through cancelCollectById. Unknown types send nothing.
     */
    private void deleteCollection(MyCollection.CollectionInfo collectionInfo) {
        if (collectionInfo == null) {
            return;
        }
        if (checkGrpcBeforeInvoke(deleteTaskId)) {
            String customId = "";
            if (collectionInfo.getCollectionType() == MyCollection.CollectResquest.CollectionType.RENMAI) {
                customId = collectionInfo.getCollectionMemberInfo().getSid();
            } else if (collectionInfo.getCollectionType() == MyCollection.CollectResquest.CollectionType.QUANZI) {
                customId = collectionInfo.getCircleInfo().getId() + "";
            } else if (collectionInfo.getCollectionType() == MyCollection.CollectResquest.CollectionType.RENMAIQUAN) {
                customId = collectionInfo.getId() + "";
                grpcController.cancelCollectById(deleteTaskId, collectionInfo.getId(), collectionInfo.getCollectionType(), customId);
                return;
            } else if (collectionInfo.getCollectionType() == MyCollection.CollectResquest.CollectionType.TOUTIAO) {
                customId = collectionInfo.getCollectionToutiaoInfo().getId() + "";
            } else {
                return;
            }
            grpcController.cancelCollect(deleteTaskId, collectionInfo.getCollectionType(), customId);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the list before adding the fresh first page.
        pageIndex = 1;
        requestCollections(pageIndex);
    }

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        // Runs for every request id, so a finished delete also hides the loading dialog.
        hideLoadingDialog();
        if (requestId == listTaskId) {
            refreshLayout.setRefreshing(false);
            loading = false;
            if (object != null) {
                if (!(object instanceof MyCollection.ListCollectionsResponse)) {
                    // Any other response type is ignored, after loading has already been cleared
                    // above.
                    return;
                }
                final MyCollection.ListCollectionsResponse response = (MyCollection.ListCollectionsResponse) object;
                if (pageIndex == 1) {
                    collectionInfos.clear();
                    adapter.notifyDataSetChanged();
                }
                collectionInfos.addAll(response.getCollectionInfoList());
                // For example, 45 items come as pages of 20, 20 and 5, and the 5-item page shows
                // the end footer. A total that is an exact multiple of 20 needs one more, empty
                // page to reach the end.
                if (response.getCollectionInfoList().size() < pageSize) {
                    showLoadEnd();
                } else {
                    showLoadMore();
                }
                adapter.notifyDataSetChanged();
                // The empty-or-list switch is decided only on the first page, since later pages
                // only append.
                if (pageIndex == 1)
                    if (!collectionInfos.isEmpty()) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        showEmptyView();
                    }
            } else {
                // A null response is treated the same as an empty collection.
                showEmptyView();
            }
        }
    }

    /**
     * Hides the whole refresh layout, list included, so pull-to-refresh is unavailable while the
     * empty view shows.
     */
    private void showEmptyView() {
        refreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        if (requestId == listTaskId) {
            refreshLayout.setRefreshing(false);
            hideLoadingDialog();
            loading = false;
            // Steps back so the next scroll asks for the same page again. For example, a failure
            // on page 3 leaves pageIndex at 2, the error footer shows, and the next trigger
            // increments it back to 3. A page-1 failure drops it to 0, so the next pre-increment
            // asks for page 1. When pageIndex is above 1 with an empty list, neither branch runs.
            if (pageIndex > 1 && !collectionInfos.isEmpty()) {
                pageIndex--;
                showLoadFailed();
            } else if (pageIndex == 1) {
                pageIndex--;
            }
            ToastUtil.showToast(this, error);
        }
    }

    private void showLoadEnd() {
        // The three footer flags are set so that only one is true at a time. The last adapter
        // position is then refreshed so that row rebinds with the new flags.
        int totalItemCount = layoutManager.getItemCount();
        adapter.setLoadingFooterShown(false);
        adapter.setNoMoreFooterShown(true);
        adapter.setErrorFooterShown(false);
        adapter.notifyItemChanged(totalItemCount - 1);
    }

    private void showLoadMore() {
        int totalItemCount = layoutManager.getItemCount();
        adapter.setLoadingFooterShown(true);
        adapter.setNoMoreFooterShown(false);
        adapter.setErrorFooterShown(false);
        adapter.notifyItemChanged(totalItemCount - 1);
    }

    private void showLoadFailed() {
        int totalItemCount = layoutManager.getItemCount();
        adapter.setLoadingFooterShown(false);
        adapter.setNoMoreFooterShown(false);
        adapter.setErrorFooterShown(true);
        adapter.notifyItemChanged(totalItemCount - 1);
    }
}
