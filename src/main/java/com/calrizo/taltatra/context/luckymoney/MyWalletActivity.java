/*
 * Shows the cash wallet screen, where one balance request fills in the balance and chooses between
 * a withdraw row and a real-name prompt. initData shows the loading dialog and requests the
 * balance, and onSuccess or onFailure hides the dialog. A FinishActivityEvent triggers a reload.
 * The options menu adds a detail entry. Clicks on the rows open withdrawal, real-name verification
 * or a help page.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.auth.RealNameAuthActivity;
import com.calrizo.taltatra.context.fragment.MyFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.FinishActivityEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.view.WebViewActWithTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 *
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.cash_tv)
    TextView cashTv;
    @BindView(R.id.realName_Rl)
    RelativeLayout realNameRl;
    @BindView(R.id.cash_rl)
    RelativeLayout cashRl;
    /**
     * One request id per instance, reused for every balance request.
     */
    private int taskId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.my_wallet_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent finishActivityEvent) {
        requestBalance();
    }

    @Override
    protected void findView() {
        super.findView();
        // Only the title is set here. The layout's other rows keep their default state until
        // onSuccess picks which row to show.
        setTextValue(getString(R.string.my_wallet));
    }

    @Override
    protected void initData() {
        super.initData();
        showMaterialLoadingDialog();
        requestBalance();
    }

    @Override
    protected void initListener() {
        super.initListener();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the detail item. Any other item goes to the superclass.
        boolean result;
        switch (item.getItemId()) {
            case R.id.item_cash_detail: // 资金明细
                startActivity(new Intent(this, MyWalletDetailActivity.class));
                // Must follow startActivity so the slide animation applies to that transition.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_wallet, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Forces the detail item into the action bar and makes it visible each time the menu is
        // prepared, whatever the menu resource says.
        MenuItem item = menu.findItem(R.id.item_cash_detail);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick({R.id.help_Txt, R.id.cash_rl, R.id.realName_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_rl:
                startHlActivity(new Intent(MyWalletActivity.this, CashActivity.class));
                break;
            case R.id.realName_tv:
                // Opens real-name verification with MyFragment.REAL_NAME_AUTH_TYPE as its type.
                RealNameAuthActivity.start(this, MyFragment.REAL_NAME_AUTH_TYPE);
                break;
            case R.id.help_Txt:
                Intent intent = new Intent(this, WebViewActWithTitle.class);
                intent.putExtra("url", "http://m.company.example/service/hongbao.htm");
                startHlActivity(intent);
                break;
            default:
                break;
        }
    }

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
            // An empty balance leaves the previous text in place.
            if (!TextUtils.isEmpty(memberBalanceResponse.getBalance())) {
                balanceTv.setText(memberBalanceResponse.getBalance());
            }
            // The withdrawal flag picks the row: true shows the cash row and hides the real-name
            // row, and false does the reverse, so exactly one of them is visible after a response.
            boolean isRealName = memberBalanceResponse.getWithdrawal();
            cashRl.setVisibility(isRealName ? View.VISIBLE : View.GONE);
            realNameRl.setVisibility(isRealName ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int taskId, String errString) {
        super.onFailure(taskId, errString);
        hideMaterialLoadingDialog();
    }
}
