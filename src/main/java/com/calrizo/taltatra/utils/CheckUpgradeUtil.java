/*
 * Shows upgrade prompts. An instance runs a pay-upgrade check over gRPC: requestUpgradeCheck
 * registers itself with TaskManager under a task id taken at construction and asks GrpcController
 * to check. The answer arrives through onSuccess or onFailure, which unregister it; a true
 * isPayUpgrade shows UpgradeDialog. The static methods build dialogs that send the user to
 * real-name authentication or member upgrade screens, chosen from the current user's account type,
 * real-name flag and IM flag.
 */
package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltatra.heliao.idl.payupgrade.Payupgrade;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.auth.RealNameAuthActivity;
import com.calrizo.taltatra.context.fragment.MyFragment;
import com.calrizo.taltatra.context.pay.UpgradeDialog;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.view.Button;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class CheckUpgradeUtil implements Callback {
    private Context context;
    private GrpcController grpcController;
    /**
     * The id stays fixed for the instance's life, so repeated checks reuse it and the TaskManager
     * registration doubles as the in-flight flag.
     */
    private int taskId;

    public CheckUpgradeUtil(Context context) {
        this.context = context;
        taskId = TaskManager.nextRequestId();
    }

    public void requestUpgradeCheck() {
        // While a check is pending the callback stays registered, so a second call returns without
        // sending another request.
        if (TaskManager.getInstance().hasCallback(taskId)) {
            return;
        }

        // The controller is created on first use and kept for later checks.
        if (grpcController == null) {
            grpcController = new GrpcController();
        }

        TaskManager.getInstance().addCallback(this, taskId);
        grpcController.checkPayUpgrade(taskId);
    }

    @Override
    public void onFailure(int taskId, String ex) {
        // Removing the callback after a failure lets requestUpgradeCheck send again.
        if(TaskManager.getInstance().hasCallback(taskId)) {
            TaskManager.getInstance().removeCallbacks(taskId);
        }
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        if(TaskManager.getInstance().hasCallback(taskId)) {
            TaskManager.getInstance().removeCallbacks(taskId);
        }

        // A null result or a result of any other type is dropped without showing anything.
        if (result == null || !(result instanceof Payupgrade.PayUpgradeResponse)) {
            return;
        }

        Payupgrade.PayUpgradeResponse payUpgradeResponse = (Payupgrade.PayUpgradeResponse) result;
        Logger.d("upgrade===>" + payUpgradeResponse.getIsPayUpgrade());
        if (payUpgradeResponse.getIsPayUpgrade()) {
            UpgradeDialog upgradeDialog = new UpgradeDialog(context, R.style.OptionsDialog);
            upgradeDialog.show();
        }
    }

    /**
     * Casts context to Activity, so these click handlers need a dialog built from an Activity
     * context.
     */
    private static void onUnverifiedRealNameClicked(Context context, MaterialDialog dialog, DialogAction which) {
        RealNameAuthActivity.start((Activity) context, MyFragment.REAL_NAME_AUTH_REQUEST_CODE);
    }

    /**
     * Opens the member upgrade screen and applies a custom transition to the calling activity.
     */
    private static void onUpgradeMemberClicked(Context context, MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(context, MemberUpgradeActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(2130771993, 2130771994);
    }

    private static void onImInvalidClicked(Context context, MaterialDialog dialog, DialogAction which) {
        RealNameAuthActivity.start((Activity) context, MyFragment.REAL_NAME_AUTH_REQUEST_CODE);
    }

    private static void onUpgradeAccountClicked(Context context, MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(context, MemberUpgradeActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(2130771993, 2130771994);
    }

    /**
     * Fills a custom tips dialog; a resource id of 0 or less leaves that view with its layout
     * default.
     */
    public static void showUpgradeDialog(Context context, int imgRes, int titleRes, int contextRes, int bottomBtnRes, Class aimsActivity, int alertType, Intent intent) {
        try {
            MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
            MaterialDialog materialDialog = materialDialogsUtil.getCustomViewBuilder(R.layout.dialog_upgrade_tips, 0, 0).build();
            ImageView topImage = (ImageView) materialDialog.getCustomView().findViewById(R.id.topImage);
            TextView title = (TextView) materialDialog.getCustomView().findViewById(R.id.title);
            TextView textContent = (TextView) materialDialog.getCustomView().findViewById(R.id.content);
            Button button = (Button) materialDialog.getCustomView().findViewById(R.id.button);
            if (imgRes > 0)
                topImage.setBackgroundResource(imgRes);
            if (titleRes > 0)
                title.setText(titleRes);
            if (contextRes > 0)
                textContent.setText(contextRes);
            if (bottomBtnRes > 0)
                button.setText(bottomBtnRes);
            // The button branches on alertType. A value of 2 opens real-name authentication. Any
            // other value opens the given intent, or aimsActivity when intent is null, with a
            // custom transition.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertType == 2){
                        RealNameAuthActivity.start((Activity) context, MyFragment.REAL_NAME_AUTH_REQUEST_CODE);
                    }else{
                        if (intent == null) {
                            context.startActivity(new Intent(context, aimsActivity));
                        } else {
                            context.startActivity(intent);
                        }
                        ((Activity)context).overridePendingTransition(2130771993, 2130771994);
                    }

                    // After navigating, the dialog is dismissed and a statistics event carrying
                    // alertType as a string is sent, under one of two event names chosen by
                    // whether alertType is 2.
                    materialDialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "" + alertType);
                    StatisticsUtil.sendCustomEvent(alertType != 2 ? context.getString(2131755113) : context.getString(2131755112), 0, "", map);
                }
            });
            materialDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Chooses buttons and action from the user's state. Account type 0 or below goes to real-name
     * auth if the user is not verified, otherwise to member upgrade. A positive type with invalid
     * IM goes to real-name auth. Type 3 gets a single acknowledge button. Other types go to member
     * upgrade.
     */
    public static void showUpgradeAlert(Context context, String title, String msg) {
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
        int accountType = TaltatraApplication.getInstance().getUserInfo().getAccountType();
        if (TaltatraApplication.getInstance().getUserInfo().getAccountType() <= 0) {
            if (!TaltatraApplication.getInstance().getUserInfo().isRealName()) {
                materialDialogsUtil.getBuilder(title, msg, context.getResources().getString(2131755075), context.getResources().getString(2131755173))
                        .onPositive((dialog, which) -> onUnverifiedRealNameClicked(context, dialog, which));
            } else {
                materialDialogsUtil.getBuilder(title, msg, "升级会员", "取消")
                        .onPositive((dialog, which) -> onUpgradeMemberClicked(context, dialog, which));
            }
        } else {
            //判断im是否删除
            if (!TaltatraApplication.getInstance().getUserInfo().isImValid()) {
                materialDialogsUtil.getBuilder(title, msg, context.getResources().getString(2131755908), context.getResources().getString(2131755173))
                        .onPositive((dialog, which) -> onImInvalidClicked(context, dialog, which));
            } else {
                if (accountType == 3) {
                    // Example: accountType 3 with valid IM sets no onPositive, so confirming only
                    // closes the dialog.
                    materialDialogsUtil.getBuilder(title, msg, "我知道了");
                } else {
                    materialDialogsUtil.getBuilder(title, msg, "升级会员", "取消")
                            .onPositive((dialog, which) -> onUpgradeAccountClicked(context, dialog, which));
                }
            }
        }
        // show is called once, after whichever branch above configured the builder.
        materialDialogsUtil.show();
    }

}
