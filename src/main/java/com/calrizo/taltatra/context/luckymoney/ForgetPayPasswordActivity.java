/*
 * Lets the member reset the pay password after proving identity with the login password. The
 * account field is prefilled with the user's name, a submit click sends the password for checking,
 * and a correct answer opens SetPayPasswordActivity. The screen stays registered on EventBus from
 * onCreate to onDestroy, so a FinishPayPasswordActivity event closes it.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.FinishPayPasswordActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记支付密码：用登录密码验证身份后重新设置支付密码
 */
public class ForgetPayPasswordActivity extends BaseActivity<Object> {

    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.pwdisvisible_iv)
    ImageView pwdisvisibleIv;
    @BindView(R.id.sure_bt)
    Button sureBt;

    private final int requestId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_forget_pay_password, R.string.forget_pay_password_title);
        // Left empty when no user info is available.
        accountEt.setText(getTaltatraApplication().getUserInfo() == null ? "" : getTaltatraApplication().getUserInfo().getName());
        // Registered here and unregistered in onDestroy, so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.pwdisvisible_iv) {
            boolean hidden = pswEt.getTransformationMethod() instanceof PasswordTransformationMethod;
            // Toggles the field: masked text becomes plain, and anything else becomes masked.
            pswEt.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else if (pswEt.getText().length() == 0) {
            ToastUtil.showToast(this, R.string.forget_pay_password_empty);
        } else if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.checkLoginPassword(requestId, pswEt.getText().toString());
        }
    }

    @Override
    public void onSuccess(int requestId, Object entity) {
        super.onSuccess(requestId, entity);
        // Only a response whose correct flag is true moves on; any other response, including one
        // with correct false, shows the wrong-password message.
        if (entity instanceof HeliaoTrade.CheckLoginPasswordResponse && ((HeliaoTrade.CheckLoginPasswordResponse) entity).getCorrect()) {
            startHlActivity(new Intent(this, SetPayPasswordActivity.class));
        } else {
            ToastUtil.showToast(this, R.string.forget_pay_password_wrong);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPayPasswordActivity event) {
        finish();
    }
}
