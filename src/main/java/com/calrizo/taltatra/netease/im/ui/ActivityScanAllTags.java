/*
 * Shows a paged list of tag groups loaded from the server as the user scrolls, and opens the
 * group-assistant creation screen for a tapped group. initData hands one empty list to the adapter
 * and starts loadTags, which posts a request for the next page. The response appends to that same
 * list and switches the adapter's footer between its load-more and end states. The scroll listener
 * calls loadTags again once the last item is in view. The loading flag and the end footer state
 * gate that call, so a second request is not sent while one is pending or after the end footer is
 * shown.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.ScanAllTagsItemAdapter;
import com.calrizo.taltatra.bean.MassAssistantTags;
import com.calrizo.taltatra.bean.TagGroupBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActivityScanAllTags extends BaseActivity {
    @BindView(R.id.tag_recyclerView)
    RecyclerView tagRecyclerView;
    /**
     * The adapter holds this same list object, so appended pages reach it by mutation followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TagGroupBean> tagGroups;
    private ScanAllTagsItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Number of the last page requested. It starts at 0 and loadTags raises it before sending, so
     * the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Set while a request is pending and cleared by both callbacks, so repeated scroll events
     * cannot request the same page twice.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_scan_all_tags);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue("标签");
    }

    @Override
    protected void initData() {
        super.initData();
        tagGroups = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        tagRecyclerView.setLayoutManager(layoutManager);
        adapter = new ScanAllTagsItemAdapter(this, tagRecyclerView, tagGroups);
        tagRecyclerView.setAdapter(adapter);
        tagRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The dialog is hidden in both onError and onResponse, so any finished first request
        // dismisses it.
        showLoadingDialog();
        loadTags();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                if (object != null && object instanceof TagGroupBean) {
                    TagGroupBean massTag = (TagGroupBean) object;
                    openCreateGroup(massTag);
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object object, int position) {
                return false;
            }
        });

        // load more
        tagRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The end of the list is reached when the first visible position plus the visible
                // child count reaches the item count. For example, first visible 8 with 3 children
                // and 11 items gives 11 >= 11, which triggers a load.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (!loading && !adapter.isTopFooter() && (pastVisiblesItems + visibleItemCount >= totalItemCount)) {
                    // A footer still in its empty state is switched to load-more before the
                    // request is sent.
                    if (adapter.isEmptyFooter()) {
                        showLoadMore();
                    }
                    loadTags();
                }
            }
        });
    }

    private void loadTags() {
        // Set first so that scroll events during the request are ignored. The page is raised here,
        // so the request carries the new number.
        loading = true;
        page++;
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        parms.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        parms.put("page", page);
        // Page size of 10. It must match the length check in onResponse, which treats a shorter
        // page as the last.
        parms.put("pageCount", 10);
        OkHttpClientManager.post(Constants.Http.MASS_ASSISTANT_TAGS, parms, MassAssistantTags.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoadingDialog();
                // Rolled back so the failed page, the first one included, is asked for again.
                if (page > 0) {
                    page--;
                }
                loading = false;
            }

            @Override
            public void onResponse(Object response) {
                hideLoadingDialog();
                // Cleared before the response is examined, so after a response whose state is not
                // 1 the next scroll can request the following page.
                loading = false;
                if (response != null && response instanceof MassAssistantTags) {
                    MassAssistantTags massTags = (MassAssistantTags) response;
                    if (massTags.getState() == 1) {
                        TagGroupBean[] pageGroups = massTags.getTagGroupList();
                        if (pageGroups != null && pageGroups.length > 0) {
                            // Appended in server order after the earlier pages. Earlier rows are
                            // never cleared here.
                            Collections.addAll(tagGroups, pageGroups);
                            // A page shorter than the page size of 10 is taken as the last one.
                            // For example, 7 groups shows the end footer, while 10 groups keeps
                            // the load-more footer. An empty list shows the end footer, while a
                            // state other than 1 changes neither the data nor the footer.
                            if (pageGroups.length < 10) {
                                showLoadEnd();
                            } else {
                                showLoadMore();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showLoadEnd();
                        }
                    }
                }
            }
        });
    }

    private void showLoadEnd() {
        // Only the last adapter position is rebound after the flags change, which redraws the
        // footer without rebinding tag rows.
        int index = layoutManager.getItemCount() - 1;
        adapter.setBottomFooter(false);
        // The top-footer flag marks the end state. The scroll listener reads it through
        // isTopFooter to stop further requests.
        adapter.setTopFooter(true);
        adapter.setEmptyFooter(false);
        adapter.notifyItemChanged(index);
    }

    private void showLoadMore() {
        int index = layoutManager.getItemCount() - 1;
        // Exactly one of the three footer flags is true after each of these two methods; here it
        // is the load-more state.
        adapter.setBottomFooter(true);
        adapter.setTopFooter(false);
        adapter.setEmptyFooter(false);
        adapter.notifyItemChanged(index);
    }


    /**
     * Passes the tapped group's member count, names and IM member ids, with fromType 1, to
     * CreateGroupAssistantActivity.
     */
    private void openCreateGroup(TagGroupBean massTag) {
        Intent intent = new Intent(this, CreateGroupAssistantActivity.class);
        intent.putExtra("fromType", 1);
        intent.putExtra("memberCount", massTag.getMemberCount());
        intent.putExtra("memberNames", massTag.getMemberNames());
        intent.putExtra("members", massTag.getImMemberIds());
        startActivity(intent);
    }
}
