/*
 * Tells the user their session has ended elsewhere through a dialog that cannot be dismissed. The
 * local session is logged out as soon as the dialog shows. Confirming opens the login screen with
 * clear-top and the free-register button flag, then finishes the activities the application object
 * keeps.
 */
package com.calrizo.taltatra.context.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.LogoutUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;

public class KickOutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_bring_back);
    }

    @Override
    protected void findView() {
        super.findView();
        // The message comes from the "tiker" extra and falls back to R.string.other_login_tip when
        // that extra is missing or empty.
        String tip = getIntent().getStringExtra("tiker");
        if (TextUtils.isEmpty(tip)) {
            tip = getString(R.string.other_login_tip);
        }
        MaterialDialogsUtil materialDialogUtils = new MaterialDialogsUtil(this);
        materialDialogUtils.getBuilder("提示", tip, "确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Intent intent = new Intent(KickOutActivity.this, LoginActivity.class);
                intent.putExtra("showFreeRegisterBtn", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startHlActivity(intent);
                // Runs after the login screen is started, so the app is never left with no
                // activity to show.
                TaltatraApplication.getInstance().finishActivities();
            }
        }).cancelable(false);
        materialDialogUtils.show();
        // Logout happens immediately, not when the user taps confirm.
        new LogoutUtil(KickOutActivity.this).logout();
    }
}
