/*
 * Sets a new pay password from two text fields. onClick requires exactly six digits and a matching
 * confirmation, then sends resetPayPassword under this screen's request id behind a loading
 * dialog. On success it posts FinishPayPasswordActivity so the password-check screen waiting
 * behind also closes, then finishes itself. On failure it only shows the error.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.FinishPayPasswordActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置支付密码：6位数字，输入两次
 */
public class SetPayPasswordActivity extends BaseActivity<Object> {

    @BindView(R.id.setPswEt)
    EditText pswEt;
    @BindView(R.id.ensureSetPswEt)
    EditText surePswEt;
    @BindView(R.id.pswNotMatchPreviousErrorTv)
    TextView pswNotMatchPreviousErrorTv;
    @BindView(R.id.sureBt)
    Button sureBt;

    private final int requestId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_set_pay_password, R.string.set_pay_password_title);
    }

    public void onClick() {
        String psw = pswEt.getText().toString();
        // matches needs the whole text to fit the pattern, so "12345", "1234567" and "12a456" all
        // get the hint toast before any comparison.
        if (!psw.matches("\\d{6}")) {
            ToastUtil.showToast(this, R.string.pay_password_hint);
            return;
        }
        if (!psw.equals(surePswEt.getText().toString())) {
            // The mismatch tip stays visible until a later click passes both checks and hides it.
            pswNotMatchPreviousErrorTv.setVisibility(View.VISIBLE);
            return;
        }
        pswNotMatchPreviousErrorTv.setVisibility(View.GONE);
        if (checkGrpcBeforeInvoke(requestId)) {
            showMaterialLoadingDialog();
            grpcController.resetPayPassword(requestId, psw);
        }
    }

    @Override
    public void onSuccess(int requestId, Object entity) {
        super.onSuccess(requestId, entity);
        hideMaterialLoadingDialog();
        ToastUtil.showToast(this, R.string.set_pay_password_done);
        // Posted before finish so InputPayPasswordActivity, if still registered, closes as well.
        EventBus.getDefault().post(new FinishPayPasswordActivity());
        finish();
    }

    @Override
    public void onFailure(int requestId, String error) {
        super.onFailure(requestId, error);
        hideMaterialLoadingDialog();
        ToastUtil.showToast(this, error);
    }
}
