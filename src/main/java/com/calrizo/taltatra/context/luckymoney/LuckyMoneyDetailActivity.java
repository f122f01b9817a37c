/*
 * Shows one lucky money's outcome for the current user. findView adds a header holding the amount
 * and count fields to the list. initData reads the "luckySid" extra and calls getRedResult behind
 * a loading dialog. onSuccess or onFailure closes the dialog, then fills the header or shows the
 * error. Nothing is requested when the extra is missing or empty.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 红包详情：自己领到的金额和红包的领取情况（extra "luckySid"，"messageType"）
 */
public class LuckyMoneyDetailActivity extends BaseActivity<Object> {

    @BindView(R.id.rob_detail_lv)
    ListView robDetailLv;

    private TextView amountView;
    private final int requestId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_lucky_money_detail, R.string.lucky_money_detail_title);
    }

    @Override
    protected void findView() {
        super.findView();
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params; addHeaderView then adds it as a non-selectable row.
        View header = getLayoutInflater().inflate(R.layout.header_lucky_money_detail, robDetailLv, false);
        amountView = header.findViewById(R.id.tvLuckyMoneyAmount);
        robDetailLv.addHeaderView(header, null, false);
        // The adapter is set after the header with an empty string list, so the list shows just
        // the header.
        robDetailLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }

    @Override
    protected void initData() {
        super.initData();
        String luckySid = getIntent().getStringExtra("luckySid");
        // A missing or empty sid skips both the dialog and the request, and the header keeps its
        // layout text.
        if (!TextUtils.isEmpty(luckySid) && checkGrpcBeforeInvoke(requestId)) {
            showMaterialLoadingDialog();
            grpcController.getRedResult(requestId, luckySid);
        }
    }

    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        hideMaterialLoadingDialog();
        if (data instanceof HeliaoRobRed.GetRedResultResponse) {
            HeliaoRobRed.GetRedResultResponse result = (HeliaoRobRed.GetRedResultResponse) data;
            // An empty amount means the user got nothing and shows the not-robbed text; otherwise
            // the amount goes through the pay_amount format. The count line is found by id through
            // the list's header and reads robbed over total, for example 3 and 10.
            amountView.setText(TextUtils.isEmpty(result.getAmount()) ? getString(R.string.lucky_money_not_robbed)
                    : getString(R.string.pay_amount, result.getAmount()));
            ((TextView) robDetailLv.findViewById(R.id.tvLuckyMoneyCount)).setText(
                    getString(R.string.lucky_money_count, result.getRobbedCount(), result.getTotalCount()));
        }
    }

    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        // Closes the dialog opened in initData before the server's error text is shown as a toast.
        hideMaterialLoadingDialog();
        ToastUtil.showToast(this, error);
    }
}
