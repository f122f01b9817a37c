/*
 * Shows the pay-way dialog and reports the user's choice through SelectPayWayUtilCallBack; balance
 * payments are completed here through a gRPC request. showPayWayDialog fills a RadioGroup from the
 * given PayMethod list, tracks the checked method in payMethod, and shows the password field only
 * for BALANCE. The pay button either passes the typed password to onPayPasswordInputed or passes a
 * PayUtil payType to onPayBtClick. payByBalance registers this object with TaskManager under a
 * fresh request id. onSuccess or onFailure then unregisters it, closes the dialog, and either
 * reports success or shows a retry dialog.
 */
package com.calrizo.taltatra.context.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.List;

import cn.taltatra.heliao.idl.money.pay.PayMethod;

/**
 * 选择支付方式的对话框：余额（输入支付密码，经服务端扣款）、微信、支付宝。
 */
public class PayWaySelectDialogUtil implements Callback<Object> {

    private final Activity activity;
    private final MaterialDialogsUtil materialDialogsUtil;
    private final SelectPayWayUtilCallBack callBack;
    private final GrpcController grpcController = new GrpcController();
    private MaterialDialog dialog;
    private MaterialDialog failDialog;
    /**
     * The way that is currently checked. It starts as defaultPayWay; if that is null, no button is
     * checked and the pay button does nothing until the user picks a way.
     */
    private PayMethod payMethod;
    /**
     * Id of the pending balance request; TaskManager routes the server's answer to onSuccess or
     * onFailure under this id.
     */
    private int balanceRequestId;

    public PayWaySelectDialogUtil(Activity activity, MaterialDialogsUtil materialDialogsUtil, SelectPayWayUtilCallBack callBack) {
        this.activity = activity;
        this.materialDialogsUtil = materialDialogsUtil;
        this.callBack = callBack;
    }

    /** Third-party ways only (no balance). */
    public void showPayWayDialog(String title, String amount, List<PayMethod> payWays, PayMethod defaultPayWay) {
        // With a null balance and hasPayPassword false, a BALANCE entry in payWays still cannot
        // pay: its button shows the pay_password_not_set toast.
        showPayWayDialog(title, amount, null, false, payWays, defaultPayWay);
    }

    public void showPayWayDialog(String title, String amount, String balance, boolean hasPayPassword,
                                 List<PayMethod> payWays, PayMethod defaultPayWay) {
        // Closes a dialog still showing from an earlier call before the field is replaced by the
        // new one.
        dismissDialog();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_pay_way, null);
        ((TextView) view.findViewById(R.id.tvPayTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvPayAmount)).setText(activity.getString(R.string.pay_amount, amount));
        RadioGroup group = view.findViewById(R.id.rgPayWay);
        EditText password = view.findViewById(R.id.etPayPassword);
        for (PayMethod method : payWays) {
            RadioButton button = new RadioButton(activity);
            // Generated ids let the change listener find the checked button and read its PayMethod
            // from the tag.
            button.setId(View.generateViewId());
            button.setTag(method);
            // Any method other than BALANCE and WEIXIN is labelled as Alipay.
            button.setText(method == PayMethod.BALANCE ? activity.getString(R.string.pay_way_balance, balance)
                    : method == PayMethod.WEIXIN ? activity.getString(R.string.pay_way_weixin)
                    : activity.getString(R.string.pay_way_alipay));
            group.addView(button);
            if (method == defaultPayWay) {
                button.setChecked(true);
            }
        }
        payMethod = defaultPayWay;
        password.setVisibility(payMethod == PayMethod.BALANCE ? View.VISIBLE : View.GONE);
        // The default is checked before this listener is set, so onPayWayTypeChanged fires only
        // for later changes, not for the initial choice.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            payMethod = (PayMethod) g.findViewById(checkedId).getTag();
            password.setVisibility(payMethod == PayMethod.BALANCE ? View.VISIBLE : View.GONE);
            callBack.onPayWayTypeChanged(payMethod);
        });
        Button payButton = view.findViewById(R.id.btnPayNow);
        payButton.setOnClickListener(v -> {
            // For balance, a missing pay password is reported first, then an empty field;
            // otherwise the untrimmed password goes to the caller.
            if (payMethod == PayMethod.BALANCE) {
                if (!hasPayPassword) {
                    ToastUtil.showToast(activity, R.string.pay_password_not_set);
                } else if (TextUtils.isEmpty(password.getText())) {
                    ToastUtil.showToast(activity, R.string.pay_password_empty);
                } else {
                    callBack.onPayPasswordInputed(password.getText().toString());
                }
            } else if (payMethod != null) {
                // Every non-balance way other than WEIXIN maps to PAY_TYPE_ALIPAY, matching the
                // label chosen above.
                callBack.onPayBtClick(payMethod == PayMethod.WEIXIN ? PayUtil.PAY_TYPE_WEIXIN : PayUtil.PAY_TYPE_ALIPAY);
            }
        });
        dialog = materialDialogsUtil.getCustomViewBuilder(view, 0, 0).build();
        dialog.show();
    }

    /**
     * 余额支付：服务端核对支付密码并从余额扣款，成功后 onPayBalanceSuccess，失败时提示重试。
     */
    public void payByBalance(int bizType, String bizSid, String subject, String amount, String payPassword) {
        // A new id is used for each call. The callback registered under it is removed again in
        // onSuccess or onFailure.
        balanceRequestId = TaskManager.nextRequestId();
        TaskManager.getInstance().addCallback(this, balanceRequestId);
        grpcController.payRed(balanceRequestId, bizSid, payPassword);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        // Unregisters this request's callback, then closes the pay dialog before telling the
        // caller.
        TaskManager.getInstance().removeCallbacks(requestId);
        dismissDialog();
        callBack.onPayBalanceSuccess();
    }

    @Override
    public void onFailure(int requestId, String error) {
        TaskManager.getInstance().removeCallbacks(requestId);
        // The pay dialog closes and the server's error text is shown before the retry dialog
        // opens.
        dismissDialog();
        ToastUtil.showToast(activity, error);
        showPayFailDialog();
    }

    /** 支付失败：重新支付 or 取消 */
    public void showPayFailDialog() {
        // Only the positive button is given a handler, and that handler calls onPayPasswordRetry.
        failDialog = materialDialogsUtil.getBuilder(R.string.pay_fail_retry, R.string.pay_retry, R.string.dialog_cancel)
                .onPositive((d, which) -> callBack.onPayPasswordRetry())
                .build();
        failDialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been built or the dialog is already closed; failDialog
        // is not touched here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface SelectPayWayUtilCallBack {
        /** 第三方支付 (PayUtil's payType) */
        void onPayBtClick(int payType);

        void onPayPasswordInputed(String psw);

        void onPayPasswordRetry();

        void onPayWayTypeChanged(PayMethod payWayType);

        void onPayBalanceSuccess();
    }
}
