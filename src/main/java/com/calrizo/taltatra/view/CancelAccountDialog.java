/*
 * Collects a verification code and asks the server to cancel the account. Callers open it with
 * show(mobile, mobileVal), which stores the number that codes are sent to and sets the number that
 * is displayed. The send view requests a code. The ok view checks both fields before submitting
 * the typed code. Results arrive in ResponseObserver.onSuccess and are reported as toasts or
 * through the listener.
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.ResponseObserver;
import com.calrizo.taltatra.http.retrofit.RetrofitService;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.api.ShowApi;
import com.calrizo.taltatra.utils.StringUtils;
import com.calrizo.taltatra.utils.ToastUtil;

public class CancelAccountDialog extends Dialog {

    /**
     * This is the number sent to the server. The number shown in tvMobile comes from a separate
     * argument and can differ from it.
     */
    private String mobile;
    private final DialogInterface.OnClickListener listener;
    private TextView tvMobile;
    private EditText edtCode;
    /**
     * Assigned in onCreate, so no request can run before the dialog has been created.
     */
    private ShowApi showApi;

    public CancelAccountDialog(@NonNull Context context, DialogInterface.OnClickListener listener) {
        super(context, R.style.loading_dialog);
        this.listener = listener;
    }

    private void requestCancelAccount() {
        showApi.cancelAccount(edtCode.getText().toString()).compose(RxHelper.applySchedulers()).subscribe(new ResponseObserver<HttpModle<Object>>() {
            @Override
            public void onSuccess(HttpModle<Object> response) {
                // State 1 means success. The listener then receives which=100, which is not a
                // standard button constant. This callback does not dismiss the dialog.
                if (response.state == 1) {
                    if (listener != null) {
                        // 100 reports a successful cancellation to the caller
                        listener.onClick(CancelAccountDialog.this, 100);
                    }
                } else {
                    // Falls back to a fixed failure message when the server sends no errorInfo.
                    ToastUtil.showToast(StringUtils.isEmpty(response.errorInfo) ? "注销失败" : response.errorInfo);
                }
            }
        });
    }

    private void sendCode(String mobile) {
        showApi.sendCancelCode(mobile).compose(RxHelper.applySchedulers()).subscribe(new ResponseObserver<HttpModle<Object>>() {
            @Override
            public void onSuccess(HttpModle<Object> response) {
                // On failure the server's errorInfo is shown as it is.
                ToastUtil.showToast(response.state == 1 ? "验证码已发送" : response.errorInfo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_account);
        showApi = RetrofitService.getShowApi();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams dialogParams = window.getAttributes();
            dialogParams.width = (int) (dm.widthPixels * 4.0 / 5);
            window.setAttributes(dialogParams);
        }
        tvMobile = findViewById(R.id.tel_number);
        edtCode = findViewById(R.id.security_code);
        findViewById(R.id.tv_send_security).setOnClickListener(v -> {
            // This checks the displayed text, while the request itself uses the stored mobile
            // field.
            if (TextUtils.isEmpty(tvMobile.getText())) {
                ToastUtil.showToast("手机号不能为空");
                return;
            }
            sendCode(mobile);
        });
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.ok).setOnClickListener(v -> {
            // The number is checked before the code, so each tap shows at most one toast.
            if (TextUtils.isEmpty(tvMobile.getText())) {
                ToastUtil.showToast("手机号不能为空");
            } else if (TextUtils.isEmpty(edtCode.getText())) {
                ToastUtil.showToast("验证码不能为空");
            } else {
                requestCancelAccount();
            }
        });
    }

    public void show(String mobile, String mobileVal) {
        // Calling super.show() first runs onCreate on the first show, so tvMobile and edtCode
        // exist before they are written.
        super.show();
        this.mobile = mobile;
        tvMobile.setText(mobileVal);
        // Clears any code typed during an earlier opening.
        edtCode.setText(null);
    }
}
