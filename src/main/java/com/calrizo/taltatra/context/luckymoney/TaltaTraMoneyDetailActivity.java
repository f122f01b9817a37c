/*
 * Shows a paged detail list in a RecyclerView, using the adapter's load-more callbacks. findView
 * sets up the adapter and requests page 1. Each load-more request asks for page + 1, and page
 * advances only when that reply has rows, so a failed load-more retries the same page. Replies
 * replace the data on page 1 and append after that. The server's end flag stops further loading.
 * The list stays hidden until a reply with rows arrives.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.trade.TaltatraBi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.TaltaTraMoneyDetailAdapter;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.MLoadMoreView;

import java.util.List;

public class TaltaTraMoneyDetailActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Static, so both ids are drawn once per class and shared by every instance; onSuccess and
     * onFailure use them to tell the first page from load-more replies.
     */
    private static final int firstPageRequestId = TaskManager.nextRequestId();
    private static final int loadMoreRequestId = TaskManager.nextRequestId();
    @BindView(R.id.mTaltaTraMoneyRlv)
    RecyclerView mTaltaTraMoneyRlv;
    private int page = 1;
    private TaltaTraMoneyDetailAdapter adapter;

    private void requestDetailPage(int requestId,int page){
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.getBiDetailed(requestId,page);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // Leaves page unchanged here; onSuccess advances it only after a reply that has rows.
        requestDetailPage(loadMoreRequestId, page + 1);
    }

    @Override
    protected void findView() {
        super.findView();
        mTaltaTraMoneyRlv.setVisibility(View.GONE);
        mTaltaTraMoneyRlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaltaTraMoneyDetailAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new MLoadMoreView());
        adapter.setOnLoadMoreListener(this, mTaltaTraMoneyRlv);
        mTaltaTraMoneyRlv.setAdapter(adapter);
        requestDetailPage(firstPageRequestId,page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_renheb_detail);
        setTextValue("明细");
    }

    @Override
    public void onFailure(int requestId, String errorString) {
        super.onFailure(requestId, errorString);
        ToastUtil.showToast(this, errorString);
        // Any failure shows a toast, but only a load-more failure tells the adapter. A first-page
        // failure leaves the list hidden.
        if (requestId == loadMoreRequestId) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        // Any non-null payload must be a DetailedRespone or the cast throws; null passes and is
        // skipped below. An empty info list changes no rows; on a load-more it ends loading.
        TaltatraBi.DetailedRespone res = (TaltatraBi.DetailedRespone) data;
        if(res != null && res.getInfoList()  != null){
            if(res.getInfoList().size() > 0){
                mTaltaTraMoneyRlv.setVisibility(View.VISIBLE);
                List<TaltatraBi.Info> datas = res.getInfoList();
                // a successful load-more moves on to the page just fetched
                if (requestId == loadMoreRequestId) {
                    page++;
                }
                // Example: page is 1, a load-more reply with rows moves it to 2, so those rows are
                // appended; the page-1 reply replaces the data.
                if (page > 1) {
                    adapter.addData(datas);
                } else {
                    adapter.setNewData(datas);
                }

                // loadMoreEnd stops further onLoadMoreRequested calls; loadMoreComplete lets the
                // adapter ask again when the list reaches its end.
                if (res.getEnd()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
        if (requestId == loadMoreRequestId
                && (res == null || res.getInfoList() == null || res.getInfoList().size() == 0)) {
            adapter.loadMoreEnd();
        }
    }
}
