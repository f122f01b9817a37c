/*
 * Shows a wallet screen with two balances that come from one member-balance request. initData
 * shows a loading dialog and calls requestBalance, and the reply arrives in onSuccess or
 * onFailure, each of which hides the dialog. onSuccess also stores the help page URL that the help
 * click opens. A FinishActivityEvent on the EventBus starts another request. A red dot by the
 * detail entry follows a stored flag, and opening the detail screen clears that flag.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.RefreshWalltRedDotEvent;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.FinishActivityEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 *
 */
public class MyHlWalletActivity extends BaseActivity {

    @BindView(R.id.balance_tv)
    android.widget.TextView balanceTv;
    @BindView(R.id.cash_tv)
    com.calrizo.taltatra.view.TextView cashTv;
    @BindView(R.id.cash_balance_tv)
    com.calrizo.taltatra.view.TextView cashBalanceTv;
    @BindView(R.id.realName_Rl)
    RelativeLayout realNameRl;
    @BindView(R.id.sign_tv)
    com.calrizo.taltatra.view.TextView signTv;
    @BindView(R.id.balance_title_tv)
    com.calrizo.taltatra.view.TextView balanceTitleTv;
    @BindView(R.id.help_Txt)
    com.calrizo.taltatra.view.TextView helpTxt;
    @BindView(R.id.setup_tv)
    com.calrizo.taltatra.view.TextView setupTv;
    @BindView(R.id.red_dot)
    View redDot;
    /**
     * One request id is drawn per instance and reused for every balance request this activity
     * sends.
     */
    private int taskId = TaskManager.nextRequestId();
    /**
     * Stays null until the first successful response, and that is the value the help click passes
     * before then.
     */
    private String questionUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.my_wallet_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener, so the activity stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FinishActivityEvent triggers a reload, and the event's content is not read.
     * ThreadMode.MAIN delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent finishActivityEvent) {
        requestBalance();
    }

    @Override
    protected void findView() {
        // Reuses my_wallet_layout, which MyWalletActivity also uses, and adapts it: the sign and
        // real-name rows are hidden, the cash balance line is shown and the titles change. The
        // @BindView fields are read here, so they must already be bound.
        super.findView();
        setTextValue(getString(R.string.my_wallet));
        setupTv.setText("明细");
        signTv.setVisibility(View.GONE);
        balanceTitleTv.setText(R.string.my_wallet_hl_balance_unit);
        helpTxt.setText(R.string.my_wallet_hl_help);
        cashTv.setText(R.string.my_wallet_hl_balance);
        cashBalanceTv.setVisibility(View.VISIBLE);
        realNameRl.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The flag defaults to false, so the dot stays hidden until true is stored under this key.
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        boolean showRedDot = SharedPreferencesUtil.getBoolean("ren_he_money_red_dot", false, true);
        redDot.setVisibility(showRedDot ? View.VISIBLE : View.INVISIBLE);
        // Hidden again in onSuccess or onFailure.
        showMaterialLoadingDialog();
        requestBalance();
    }

    @Override
    protected void initListener() {
        super.initListener();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.toolbar_right_rl, R.id.cash_rl, R.id.help_Txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_rl:
                Intent moneyDetails = new Intent(MyHlWalletActivity.this, TaltaTraMoneyDetailActivity.class);
                // Clears the stored flag, tells other subscribers through
                // RefreshWalltRedDotEvent(false) and hides the local dot, so the dot stays off
                // when the screen is reopened.
                SharedPreferencesUtil.putBoolean("ren_he_money_red_dot", false, true);
                EventBus.getDefault().post(new RefreshWalltRedDotEvent(false));
                redDot.setVisibility(View.INVISIBLE);
                startActivity(moneyDetails);
                break;
            case R.id.cash_rl:
                startHlActivity(new Intent(MyHlWalletActivity.this, MyWalletActivity.class));
                break;
            case R.id.help_Txt:
                Intent questionIntent = new Intent(MyHlWalletActivity.this, WebViewActWithTitle.class);
                questionIntent.putExtra("url", questionUrl);
                startHlActivity(questionIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the request only when checkGrpcBeforeInvoke(taskId) allows it. Otherwise this call
     * does nothing.
     */
    private void requestBalance() {
        if (checkGrpcBeforeInvoke(taskId)) {
            grpcController.getMemberBalance(taskId);
        }
    }

    @Override
    public void onSuccess(final int taskId, Object response) {
        super.onSuccess(taskId, response);
        hideMaterialLoadingDialog();
        // A response of any other type is ignored, apart from the dialog being hidden.
        if (response != null && response instanceof HeliaoTrade.MemberBalanceResponse) {
            HeliaoTrade.MemberBalanceResponse memberBalanceResponse = (HeliaoTrade.MemberBalanceResponse) response;
            // An empty taltatra balance leaves the previous text in place. The cash balance below is
            // written even when it is empty.
            if (!TextUtils.isEmpty(memberBalanceResponse.getTaltatraBalance())) {
                balanceTv.setText(memberBalanceResponse.getTaltatraBalance());
            }
            cashBalanceTv.setText(memberBalanceResponse.getBalance());
            // Overwritten on every successful reply, even with an empty value.
            questionUrl = memberBalanceResponse.getQuestionUrl();
        }
    }

    @Override
    public void onFailure(int taskId, String errString) {
        super.onFailure(taskId, errString);
        hideMaterialLoadingDialog();
    }
}
