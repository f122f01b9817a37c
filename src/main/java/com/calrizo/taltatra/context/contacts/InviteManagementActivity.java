/*
 * Lists the invitations the signed-in user has sent, loading them 20 at a time from the
 * invite-list endpoint as the user scrolls to the bottom. The scroll listener and the request
 * callbacks share pageNo and loading. The listener bumps pageNo and calls loadInvitees, onBefore
 * sets loading, and onError or onResponse clears it, with onError rolling pageNo back. Each
 * successful page is appended to the list given to the adapter, and the server's hasMore flag sets
 * the footer type that stops further loads. An empty first page swaps the list panel for the empty
 * panel.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.RecyclerInviteManagementAdapter;
import com.calrizo.taltatra.bean.InviteManagementBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description: 我的邀请列表
 */
public class InviteManagementActivity extends BaseActivity {
    @BindView(R.id.invite_tip_close)
    ImageView inviteTipClose;
    @BindView(R.id.invite_manage_tip)
    TextView inviteManageTip;
    @BindView(R.id.invite_tip)
    RelativeLayout inviteTip;
    @BindView(R.id.invite_manage_list)
    RecyclerView inviteManageList;
    @BindView(R.id.invite_btn)
    Button inviteBtn;
    @BindView(R.id.invite_empty_ll)
    LinearLayout inviteEmptyLl;
    @BindView(R.id.invite_manage_ll)
    LinearLayout inviteManageLl;
    /**
     * One-based index of the last requested page. It is raised before a scroll-triggered request
     * and lowered again if that request fails.
     */
    private int pageNo;
    /**
     * True from onBefore until onError or onResponse; while set, the scroll listener starts no
     * further request.
     */
    private boolean loading;
    /**
     * Kept as a field because the scroll listener and updateFooterState read its item count and
     * last visible position.
     */
    private LinearLayoutManager layoutManager;
    private List<InviteManagementBean.Invitees> invitees;
    private RecyclerInviteManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_invite_mamgement);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue(R.string.my_invite);
        layoutManager = new LinearLayoutManager(this);
        inviteManageList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        invitees = new ArrayList<>();
        adapter = new RecyclerInviteManagementAdapter(this, inviteManageList, invitees);
        inviteManageList.setAdapter(adapter);
        inviteManageList.setItemAnimator(new DefaultItemAnimator());
        pageNo = 1;
        loadInvitees();
    }

    @Override
    protected void initListener() {
        super.initListener();
        inviteManageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a scroll that has come to rest is checked, so a single fling leads to at
                // most one load check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // 10003: footer shows no more data
                    if (!loading && adapter.getFooterType() != 10003) {
                        // The next page loads when the last visible position reaches the final
                        // item. With an item count of 21, reaching position 20 moves pageNo from 1
                        // to 2 and requests page 2.
                        if (lastVisiblePosition >= layoutManager.getItemCount() - 1) {
                            pageNo++;
                            loadInvitees();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View itemView, Object bean, int position) {
                return false;
            }

            @Override
            public void onItemClick(View itemView, Object bean, int position) {
                if (bean == null) {
                    return;
                }
                // The bean is cast unchecked to Invitees, and the preview opens on the invitee's
                // toSid.
                InviteManagementBean.Invitees invitee = (InviteManagementBean.Invitees) bean;
                PreviewResumeActivity.Companion.startWithSid(InviteManagementActivity.this, invitee.getToSid(), invitee.getName(), invitee.getUserface());
            }
        });
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an AdvancedSearchActivity already in this task to
                // the front by clearing the activities above it. finish then removes this screen
                // as well.
                Intent intent = new Intent(InviteManagementActivity.this, AdvancedSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startHlActivity(intent);
                finish();
            }
        });
    }

    private void loadInvitees() {
        // Each request sends the user's sid and adSId along with the page number and a fixed page
        // size of 20.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        OkHttpClientManager.post(Constants.Http.INVITE_LIST, params, InviteManagementBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                loading = true;
                // The loading dialog is shown only for the first page.
                if (pageNo == 1) showLoadingDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The test is <= 1 so the dialog is also hidden if pageNo has fallen to 0.
                if (pageNo <= 1) hideLoadingDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                loading = false;
                // A failed first page steps back to 0 too, so the next scroll asks for page 1 again.
                if (pageNo > 0) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(Object response) {
                // A null response clears loading but keeps pageNo, so the next scroll asks for the
                // page after it.
                if (response == null) {
                    loading = false;
                    return;
                }
                if (response instanceof InviteManagementBean) {
                    InviteManagementBean inviteManagementBean = (InviteManagementBean) response;
                    // Only state 1 is handled. Any other state, or a response of another type,
                    // changes nothing but the loading flag.
                    if (inviteManagementBean.getState() == 1) {
                        InviteManagementBean.Invitees[] inviteesArray = inviteManagementBean.getInviteList();
                        if (inviteesArray != null && inviteesArray.length > 0) {
                            if (pageNo == 1) {
                                showEmptyState(false);
                            }
                            // Pages are appended in arrival order, so invitees holds every page
                            // loaded so far; pages 1 and 2 give up to 40 rows.
                            for (InviteManagementBean.Invitees invitee : inviteesArray) {
                                invitees.add(invitee);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page switches to the empty panel.
                            if (pageNo == 1) {
                                showEmptyState(true);
                            }
                        }
                        // The footer is set from hasMore even when the page was empty. The
                        // no-more-data type makes the scroll listener stop loading.
                        if (!inviteManagementBean.isHasMore()) {
                            // footer: no more data
                            updateFooterState(10003);
                        } else {
                            // footer: more pages available
                            updateFooterState(10001);
                        }
                    }
                }
                // Clearing loading last means the scroll listener can request again only after the
                // list and footer have been updated.
                loading = false;
            }
        });
    }

    /**
     * Changes the footer type and refreshes only the last row the layout manager reports. It does
     * nothing before initData creates the adapter.
     */
    private void updateFooterState(int type) {
        if (adapter != null) {
            adapter.setFooterType(type);
            adapter.notifyItemChanged(layoutManager.getItemCount() - 1);
        }
    }

    /**
     * True shows the empty panel and hides the list panel, and false does the reverse, so exactly
     * one of the two is visible.
     */
    private void showEmptyState(boolean showState) {
        inviteManageLl.setVisibility(showState ? View.GONE : View.VISIBLE);
        inviteEmptyLl.setVisibility(showState ? View.VISIBLE : View.GONE);
    }

    /**
     * Bound by the generated view binding to the tip's close icon. It hides only the tip.
     */
    @OnClick(R.id.invite_tip_close)
    public void onClick() {
        inviteTip.setVisibility(View.GONE);
    }
}
