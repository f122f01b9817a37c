/*
 * Checks the current pay password before the user may set a new one. onClick sends the six-cell
 * entry to checkPayPassword under this screen's request id. onSuccess opens SetPayPasswordActivity
 * only when the response reports correct; otherwise it shows a wrong-password tip and empties the
 * grid. The screen stays open behind the new-password screen and closes when that screen posts
 * FinishPayPasswordActivity on the EventBus.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.FinishPayPasswordActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;
import com.jungly.gridpasswordview.GridPasswordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改支付密码：先输入原支付密码，核对通过后设置新密码
 */
public class InputPayPasswordActivity extends BaseActivity<Object> {

    @BindView(R.id.passwordView)
    GridPasswordView passwordView;
    @BindView(R.id.sureBt)
    Button sureBt;
    @BindView(R.id.tipTv)
    TextView tipTv;

    /**
     * Drawn once per instance from TaskManager and reused for every check this screen sends.
     */
    private final int requestId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_input_pay_password, R.string.input_pay_password_title);
        // Registered for the screen's whole life so the finish event that SetPayPasswordActivity
        // posts after a successful reset reaches it here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onClick() {
        // The check is sent only if checkGrpcBeforeInvoke allows this request id; otherwise the
        // click has no effect here.
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.checkPayPassword(requestId, passwordView.getPassWord());
        }
    }

    @Override
    public void onSuccess(int requestId, Object entity) {
        super.onSuccess(requestId, entity);
        // Any other payload, or a response whose correct flag is false, takes the else branch: the
        // tip shows and all six cells are cleared for a new attempt.
        if (entity instanceof HeliaoTrade.CheckPayPasswordResponse && ((HeliaoTrade.CheckPayPasswordResponse) entity).getCorrect()) {
            startHlActivity(new Intent(this, SetPayPasswordActivity.class));
        } else {
            tipTv.setText(R.string.pay_password_wrong);
            passwordView.clearPassword();
        }
    }

    /**
     * Runs on the main thread because it finishes the activity; the event carries no data, and its
     * arrival alone closes the check screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPayPasswordActivity event) {
        finish();
    }
}
