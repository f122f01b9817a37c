/*
 * Shows an ad lucky money and lets the user grab it. initData reads "luckyAdSid", shows the
 * no-network bar when no connection is found, and calls getRedResult. The header then shows the
 * amount and the robbed/total count, and the grab button shows only while the user has nothing and
 * places remain. A grab click sends openRed under its own request id, and each OpenRedResponse
 * triggers a fresh result request so the header and button follow the server.
 */
package com.calrizo.taltatra.context.luckymoneyad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;

/**
 * 广告红包详情（extra "luckyAdSid"）：未领取时可以抢，领取后显示领到的金额和领取情况
 */
public class LuckyMoneyAdDetailActivity extends BaseActivity<Object> {

    @BindView(R.id.rob_detail_lv)
    ListView robDetailLv;
    @BindView(R.id.rob_bt)
    Button robBt;
    @BindView(R.id.noNetworkLl)
    LinearLayout noNetworkLl;

    private TextView amountView;
    private TextView countView;
    private String luckyAdSid;
    /**
     * Separate ids for the result query and the grab call; onSuccess tells the replies apart by
     * payload type, not by id.
     */
    private final int resultRequestId = TaskManager.nextRequestId();
    private final int robRequestId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_lucky_money_ad_detail, R.string.lucky_money_detail_title);
    }

    @Override
    protected void findView() {
        super.findView();
        View header = getLayoutInflater().inflate(R.layout.header_lucky_money_detail, robDetailLv, false);
        amountView = header.findViewById(R.id.tvLuckyMoneyAmount);
        countView = header.findViewById(R.id.tvLuckyMoneyCount);
        robDetailLv.addHeaderView(header, null, false);
        // No row adapter, so the list holds only the header.
        robDetailLv.setAdapter(null);
    }

    @Override
    protected void initData() {
        super.initData();
        luckyAdSid = getIntent().getStringExtra("luckyAdSid");
        // The bar reflects the network only at start; the result request is still attempted when
        // offline.
        noNetworkLl.setVisibility(NetworkUtil.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        requestResult();
    }

    @Override
    protected void initListener() {
        super.initListener();
        robBt.setOnClickListener(v -> {
            // A missing sid makes the grab button do nothing.
            if (!TextUtils.isEmpty(luckyAdSid) && checkGrpcBeforeInvoke(robRequestId)) {
                grpcController.openRed(robRequestId, luckyAdSid);
            }
        });
    }

    private void requestResult() {
        if (!TextUtils.isEmpty(luckyAdSid) && checkGrpcBeforeInvoke(resultRequestId)) {
            grpcController.getRedResult(resultRequestId, luckyAdSid);
        }
    }

    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        if (data instanceof HeliaoRobRed.GetRedResultResponse) {
            HeliaoRobRed.GetRedResultResponse result = (HeliaoRobRed.GetRedResultResponse) data;
            // A non-empty amount means this user already holds a share.
            boolean robbed = !TextUtils.isEmpty(result.getAmount());
            amountView.setText(robbed ? getString(R.string.pay_amount, result.getAmount()) : getString(R.string.lucky_money_not_robbed));
            countView.setText(getString(R.string.lucky_money_count, result.getRobbedCount(), result.getTotalCount()));
            // Hidden when the user already holds a share or every place is taken, as with robbed 5
            // of total 5. It is shown for robbed 4 of 5 with no amount.
            robBt.setVisibility(robbed || result.getRobbedCount() >= result.getTotalCount() ? View.GONE : View.VISIBLE);
        } else if (data instanceof HeliaoRobRed.OpenRedResponse) {
            // A failed grab shows the error info from the response's base part; either way the
            // result is fetched again to update the header and button.
            if (!((HeliaoRobRed.OpenRedResponse) data).getRobbed()) {
                ToastUtil.showToast(this, ((HeliaoRobRed.OpenRedResponse) data).getBase().getErrorInfo());
            }
            requestResult();
        }
    }

    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        // Failures of either call show the same toast and leave the button as it was.
        ToastUtil.showToast(this, error);
    }
}
