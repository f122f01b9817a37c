/*
 * Shows the wallet's trade records as a paged, pull-to-refresh list of rows grouped under module
 * titles. initData builds the record list and adapter and requests page 1. The scroll listener
 * requests the next page when scrolling stops on the footer, and both swipe refresh and
 * FinishActivityEvent reload from page 1. onSuccess flattens each reply through appendRecords,
 * replaces the rows on page 1, and sets the footer to loading or to the end hint. onFailure steps
 * the page back after a failed record request.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.MyWalletDetailListAdapter;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.WalletMoneyRecord;
import com.calrizo.taltatra.eventbusbean.FinishActivityEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看钱包Activity
 */
public class MyWalletDetailActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.robDetailLv)
    ListView robDetailLv;
    /**
     * Footer row placed after the records; hidden until onSuccess switches it between a spinner
     * with loading text and the end-of-list hint.
     */
    private View footerView;
    private TextView footerText;
    /**
     * Position of the last visible row, footer included; written by every onScroll and read when
     * scrolling settles.
     */
    private int lastVisibleItem;
    /**
     * 1-based index of the newest requested page: raised by the scroll listener, reset to 1 by
     * refresh, stepped back when a record request fails.
     */
    private int page = 1;

    private void initFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.pulldown_footer,
                robDetailLv, false);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progress);
        footerText = (TextView) footerView.findViewById(R.id.text);
        // Passing false for isSelectable keeps taps on the footer from acting like item clicks.
        robDetailLv.addFooterView(footerView, null, false);
    }

    /**
     * Module titles that already have a header row; kept across pages so a module continuing onto
     * the next page gets no second header.
     */
    private List<String> moduleTitles;

    private ProgressBar footerProgress;
    private int balanceRequestId = TaskManager.nextRequestId();
    /**
     * Every record page, first or later, reuses this id, and onSuccess and onFailure test it to
     * pick out record replies.
     */
    private int recordRequestId = TaskManager.nextRequestId();

    /**
     * Uses a page size of 20, the same count onSuccess uses to guess whether more pages follow;
     * nothing is sent when checkGrpcBeforeInvoke refuses.
     */
    private void requestRecords() {
        if (checkGrpcBeforeInvoke(recordRequestId)) {
            grpcController.getTradeRecordList(recordRequestId, page, 20);
        }
    }

    /**
     * Example: modules A with 3 records and B with 2 give rows A1 (type 1), A2, A3, B1 (type 1),
     * B2, each carrying its module's title and total amount. A module with no records adds no row
     * and does not register its title.
     */
    private void appendRecords(HeliaoTrade.TradeRecordListResponse response) {
        List<HeliaoTrade.RecordModule> recordModuleList = response.getRecordModuleList();
        if (recordModuleList == null || recordModuleList.isEmpty()) {
            return;
        }
        for (int i = 0; i < recordModuleList.size(); i++) {
            HeliaoTrade.RecordModule module = recordModuleList.get(i);
            List<HeliaoTrade.TradeRecord> recordList = module.getTradeRecordList();
            for (int j = 0; j < recordList.size(); j++) {
                HeliaoTrade.TradeRecord record = recordList.get(j);
                WalletMoneyRecord walletMoneyRecord = new WalletMoneyRecord();
                // 2: plain record row, 1: first row of a module, shown with the module title
                int viewType = 2;
                // A header can start only on a module's first record and only for an unseen title,
                // so a module split over pages keeps one header.
                if (j == 0 && !moduleTitles.contains(module.getTitle())) {
                    moduleTitles.add(module.getTitle());
                    viewType = 1;
                }
                walletMoneyRecord.setViewType(viewType);
                walletMoneyRecord.setTitle(record.getTitle());
                walletMoneyRecord.setRootTitle(module.getTitle());
                walletMoneyRecord.setTotalAmount(module.getTotalAmount());
                walletMoneyRecord.setAmount(record.getAmount());
                walletMoneyRecord.setSubTitle(record.getSubTitle());
                walletMoneyRecord.setTime(record.getTime());
                walletMoneyRecord.setType(record.getType());
                records.add(walletMoneyRecord);
            }

        }

    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private MyWalletDetailListAdapter adapter;
    private List<WalletMoneyRecord> records;

    @Override
    protected void findView() {
        super.findView();
        setTextValue("交易记录");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.rh_color_7a, R.color.rh_color_7a,
                R.color.rh_color_7a, R.color.rh_color_7a);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so FinishActivityEvent reloads the list
        // only while the activity lives.
        EventBus.getDefault().register(this);
        records = new ArrayList<>();
        initFooterView();
        footerView.setVisibility(View.GONE);
        adapter = new MyWalletDetailListAdapter(MyWalletDetailActivity.this, records);
        robDetailLv.setAdapter(adapter);
        moduleTitles = new ArrayList<>();
        // Sent last because replies use records, adapter and moduleTitles, which must all exist by
        // then.
        requestRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_wallet_detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        robDetailLv.setOnScrollListener(new ListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断滚动停止
                Logger.d("lastItem:" + lastVisibleItem);
                // The footer sits one position past the adapter's last row. Example: with 20 rows,
                // first visible 12 and 9 visible give 12 + 9 - 1 = 20, so page 2 is requested.
                if (lastVisibleItem == adapter.getCount()
                        && scrollState == SCROLL_STATE_IDLE) {
                    page++;
                    requestRecords();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        onRefresh();
    }

    @Override
    public void onFailure(int requestId, String errorString) {
        super.onFailure(requestId, errorString);
        // Stops the dialog and spinner and undoes the page step, so the next scroll to the end
        // asks for the same page again.
        if (requestId == recordRequestId) {
            hideMaterialLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            if (page > 0) {
                page--;
            }
        } else {
            // A failure on any other request id triggers a record request for the current page.
            requestRecords();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_rule) {// 规则
            Intent intent = new Intent(MyWalletDetailActivity.this, WebViewActWithTitle.class);
            intent.putExtra("url", "http://m.example/service/hongbao.htm");
            startHlActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {// 用于检测Menu是否需要调整
        MenuItem menuItem = menu.findItem(R.id.menu_rule);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        // Only resets the page; the old rows stay on screen until the page-1 reply clears them in
        // onSuccess.
        page = 1;
        requestRecords();
    }

    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        if (requestId == recordRequestId) {
            hideMaterialLoadingDialog();
        }
        if (data == null) {
            return;
        }
        if (data instanceof HeliaoTrade.TradeRecordListResponse) {
            HeliaoTrade.TradeRecordListResponse response = (HeliaoTrade.TradeRecordListResponse) data;
            // An empty reply after page 1 means the end was reached; an empty page-1 reply leaves
            // the rows and footer unchanged.
            if (response.getRecordModuleList() == null || response.getRecordModuleList().isEmpty()) {
                if (this.page > 1) {
                    footerView.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    footerText.setText(getString(R.string.footer_removehint));
                }
            } else {
                if (this.page == 1) {
                    // Cleared together with the rows so that the reloaded first page draws its
                    // headers again.
                    moduleTitles.clear();
                    records.clear();
                }
                int countBefore = records.size();
                appendRecords(response);
                adapter.notifyDataSetChanged();
                // Tests this page's count, not the total of all loaded pages.
                if (records.size() - countBefore >= 20) {
                    // Example: 20 new rows show the spinner; 7 new rows fall to the end hint
                    // below.
                    footerView.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.VISIBLE);
                    footerText.setText(getString(R.string.footer_loading));
                } else if (page > 0 && records.size() - countBefore < 20) {
                    footerView.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    footerText.setText(getString(R.string.footer_removehint));
                }
            }
            swipeRefreshLayout.setRefreshing(false);
        } else if (data instanceof HeliaoTrade.MemberBalanceResponse) {
            HeliaoTrade.MemberBalanceResponse response = (HeliaoTrade.MemberBalanceResponse) data;
        }
    }
}
