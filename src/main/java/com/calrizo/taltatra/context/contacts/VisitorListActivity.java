/*
 * Shows a paged list of the people who viewed the user, fetched twenty per page through
 * VisitorModelImpl and appended to one list that backs a RecyclerVisitorAdapter. initData loads
 * page 1. The scroll listener asks for the next page once the last row is on screen, guarded by
 * the loading and hasMore flags that the request start and the shared observer set and clear. Each
 * reply decides whether the empty layout or the list is shown and which footer type the adapter
 * draws. Through the finished flag it also decides whether tapping a row opens a resume or an
 * upgrade dialog.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.adapter.RecyclerVisitorAdapter;
import com.calrizo.taltatra.bean.VisitorListBean;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.retrofit.modle.VisitorModelImpl;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.view.Button;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脉圈.谁看过我
 */
public class VisitorListActivity extends BaseActivity {
    @BindView(R.id.visitor_list)
    RecyclerView visitorList;
    @BindView(R.id.visitor_empty_ll)
    LinearLayout visitorEmptyLl;
    @BindView(R.id.import_visitor_btn)
    Button importVisitorBtn;

    private LinearLayoutManager layoutManager;
    private RecyclerVisitorAdapter adapter;

    /**
     * Backing list handed to the adapter in initData; replies only ever append to it, so it must
     * stay the same instance the adapter holds.
     */
    private List<VisitorListBean.Visitor> visitors;
    /**
     * One-based number of the page last requested; bumped before a scroll-triggered load and
     * stepped back in onError so the next scroll retries the same page.
     */
    private int page;
    /**
     * True from request start until onComplete or onError, so further scrolling cannot queue a
     * second request meanwhile.
     */
    private boolean loading;
    private boolean hasMore;
    /**
     * Copied from each successful reply; while false, only the first row opens a resume.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMyContentView(R.layout.activity_visitor_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void findView() {
        super.findView();
        this.setTextValue(R.string.persional_resume_who_see_me);
        layoutManager = new LinearLayoutManager(this);
        visitorList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        visitors = new ArrayList<>();
        adapter = new RecyclerVisitorAdapter(this, visitorList, visitors);
        visitorList.setAdapter(adapter);
        visitorList.setItemAnimator(new DefaultItemAnimator());
        // The page must be set before loadVisitors because the request and every observer handler
        // read it.
        page = 1;
        loadVisitors();
    }

    @Override
    protected void initListener() {
        super.initListener();
        visitorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!loading && hasMore) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // Fires when the last adapter position is visible: with 20 rows, first visible
                    // 12 and 8 rows on screen give 12 + 8 = 20 >= 20, so page 2 is requested.
                    if (firstVisibleItems + visibleItemCount >= totalItemCount) {
                        ++page;
                        loadVisitors();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object, int position) {
                // Rows that carry no visitor object are ignored.
                if (object == null) {
                    return;
                }
                VisitorListBean.Visitor visitor = (VisitorListBean.Visitor) object;
                // The first row always opens; any other opens only after a reply marked the task
                // finished, otherwise the upgrade dialog leading to MemberUpgradeActivity is
                // shown.
                if (finished || position == 0) {
                    openVisitorResume(visitor);
                } else {
                    CheckUpgradeUtil.showUpgradeDialog(VisitorListActivity.this,R.drawable.defaultavatar_contacticon_120,R.string.dialog_title_upgrade_account,R.string.dialog_message_upgrade_priviledge,R.string.dialog_btn_immediate_upgrade, MemberUpgradeActivity.class, 7, null);
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, Object object, int position) {
                return false;
            }
        });
        importVisitorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitorListActivity.this, AdvancedSearchActivity.class);
                // CLEAR_TOP together with finish replaces this screen with the search screen
                // instead of stacking on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startHlActivity(intent);
                finish();
            }
        });
    }

    /**
     * A single observer is reused by every page request, so its handlers read the current page
     * field to tell a first load from a later one; request-start work runs in doOnSubscribe
     * instead of onSubscribe.
     */
    Observer<VisitorListBean> visitorObserver = new Observer<VisitorListBean>() {

        @Override
        public void onSubscribe(@NonNull Disposable disposable) {

        }

        @Override
        public void onNext(VisitorListBean visitorListBean) {
            // Replies whose state is not 1 change nothing here, though onComplete still clears
            // loading.
            if (visitorListBean.getState() == 1) {
                SharedPreferencesUtil.putLong("renmaiquan_visitor_read_time", visitorListBean.getLastVisitTime(), true);
                VisitorListBean.Visitor[] visitors = visitorListBean.getVisitors();
                if (visitors != null && visitors.length > 0) {
                    // Only the first page toggles visibility; later pages just append and refresh.
                    if (page == 1) {
                        visitorEmptyLl.setVisibility(View.GONE);
                        visitorList.setVisibility(View.VISIBLE);
                    }
                    for (VisitorListBean.Visitor visitor : visitors) {
                        VisitorListActivity.this.visitors.add(visitor);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty later page leaves the rows already shown in place.
                    if (page == 1) {
                        visitorEmptyLl.setVisibility(View.VISIBLE);
                        visitorList.setVisibility(View.GONE);
                    }
                }

                // Footer choice: 10001 while more pages remain; at the end, accounts with a type
                // above zero get 10003, others get the upgrade row set from the total count and
                // footer 99.
                finished = visitorListBean.isFinishTask();
                hasMore = visitorListBean.isHasMore();
                if (hasMore) {
                    setFooterState(10001);
                } else {
                    if (TaltatraApplication.getInstance().getUserInfo().getAccountType() > 0) {
                        setFooterState(10003);
                    } else {
                        adapter.setUpgradeViewType(visitorListBean.getTotal());
                        setFooterState(99);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed first load hides the loading dialog and shows the empty layout.
            if (page == 1) {
                hideLoadingDialog();
                visitorEmptyLl.setVisibility(View.VISIBLE);
                visitorList.setVisibility(View.GONE);
            }
            // Undoes the increment of a failed later page without letting page drop below 1.
            if (page > 1) {
                --page;
            }
            loading = false;
        }

        @Override
        public void onComplete() {
            if (page == 1) {
                hideLoadingDialog();
                visitorList.setVisibility(View.VISIBLE);
            }
            loading = false;
        }
    };

    /**
     * Requests the current page of 20 on an io thread, delivers results on the main thread and
     * ties the stream to the activity through bindToLifecycle; doOnSubscribe marks loading before
     * the request runs.
     */
    private void loadVisitors() {
        VisitorModelImpl.getInstance().fetchVisitors(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<VisitorListBean>bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>(){
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onRequestStart(disposable);
                    }
                })
                .subscribe(visitorObserver);
    }

    private void openVisitorResume(VisitorListBean.Visitor visitor) {
        PreviewResumeActivity.Companion.startWithSid(this, visitor.getSid(), visitor.getName(), visitor.getUserface());
    }

    /**
     * Runs at subscribe time; only a first-page load shows the loading dialog and hides the list.
     */
    private void onRequestStart(Object disposable) throws Exception {
        if (page == 1) {
            showLoadingDialog();
            visitorList.setVisibility(View.GONE);
        }
        loading = true;
    }

    /**
     * Sets the footer type, then refreshes the adapter's last position so that row redraws; does
     * nothing before initData has built the adapter.
     */
    private void setFooterState(int state) {
        if (adapter != null) {
            adapter.setFooterViewType(state);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
