/*
 * Withdraws part of the balance. At start it asks the server for the withdrawable balance and
 * shows it in the hint. On a submit click it checks the account, the name and the amount against
 * that balance locally before sending the withdrawal. Both responses arrive in onSuccess and are
 * told apart by type; success posts FinishActivityEvent and closes the screen, and any failure
 * shows the server's message.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.FinishActivityEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

/**
 * 提现：把余额提到支付宝账户，金额不能超过可提现余额
 */
public class CashActivity extends BaseActivity<Object> {

    @BindView(R.id.account_cash_et)
    EditText accountCashEt;
    @BindView(R.id.card_no_et)
    EditText cardNoEt;
    @BindView(R.id.money_cash_et)
    EditText moneyCashEt;
    @BindView(R.id.cash_bt)
    Button cashBt;
    @BindView(R.id.cash_tv_hint)
    TextView cashTvHint;
    @BindView(R.id.cash_charge_help_iv)
    ImageView cashChargeHelpIv;
    @BindView(R.id.register_rl)
    RelativeLayout registerRl;

    private final int viewRequestId = TaskManager.nextRequestId();
    private final int cashRequestId = TaskManager.nextRequestId();
    /** 可提现余额 */
    private BigDecimal balance = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_cash, R.string.cash_title);
    }

    @Override
    protected void initData() {
        super.initData();
        if (checkGrpcBeforeInvoke(viewRequestId)) {
            grpcController.viewWithdrawal(viewRequestId);
        }
    }

    public void onClick(View view) {
        // Every click other than the help icon is taken as a submit.
        if (view.getId() == R.id.cash_charge_help_iv) {
            Intent intent = new Intent(this, WebViewActWithTitle.class);
            intent.putExtra("url", "http://m.company.example/service/hongbao.htm");
            startHlActivity(intent);
            return;
        }
        String account = accountCashEt.getText().toString().trim();
        String name = cardNoEt.getText().toString().trim();
        String amountText = moneyCashEt.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, R.string.cash_account_empty);
            return;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // Negative amounts such as "-3" also land here, since their signum is -1.
        if (amount.signum() <= 0) {
            ToastUtil.showToast(this, R.string.cash_amount_empty);
        } else if (amount.compareTo(balance) > 0) {
            ToastUtil.showToast(this, R.string.cash_amount_over);
        } else if (checkGrpcBeforeInvoke(cashRequestId)) {
            showMaterialLoadingDialog();
            // toPlainString avoids exponent form, so an input of "1E+2" is sent as "100". The
            // second field's text is passed as the name argument.
            grpcController.withdrawal(cashRequestId, amount.toPlainString(), account, name);
        }
    }

    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        // Hidden for every success, including the balance response, for which no dialog was shown.
        hideMaterialLoadingDialog();
        if (data instanceof HeliaoTrade.ViewWithdrawalResponse) {
            balance = new BigDecimal(((HeliaoTrade.ViewWithdrawalResponse) data).getBalance());
            cashTvHint.setText(getString(R.string.cash_hint, balance.toPlainString()));
        } else if (data instanceof HeliaoTrade.WithdrawalResponse) {
            ToastUtil.showToast(this, R.string.cash_success);
            // Lets other screens subscribed to FinishActivityEvent close along with this one.
            EventBus.getDefault().post(new FinishActivityEvent());
            finish();
        }
    }

    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        hideMaterialLoadingDialog();
        ToastUtil.showToast(this, error);
    }
}
