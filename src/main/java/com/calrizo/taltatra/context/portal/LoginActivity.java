/*
 * Signs the user in with an account and password, after checking that both are non-empty and the
 * agreement box is ticked. login sends the request through LoginModleImpl with RxHelper's
 * schedulers, ties it to this activity's lifecycle, and shows a loading dialog meanwhile. A reply
 * with state 1 goes to onLoginSuccess, which writes login flags to two SharedPreferences files,
 * saves the user through the application's user store, sets the login state and replaces this
 * screen with the main tabs. onClick handles the other links: password reset, WeChat login,
 * registration, the agreement page and hiding the keyboard.
 */
package com.calrizo.taltatra.context.portal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.register.RegisterActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.retrofit.ResponseError;
import com.calrizo.taltatra.http.retrofit.ResponseObserver;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.modle.LoginModleImpl;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.WeChatLoginUtil;
import com.calrizo.taltatra.view.AutoCompleteAndClearableEdittext;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;

import java.util.Date;

/**
 * Login with mobile (or e-mail) and password. From here the user can also reset a forgotten
 * password, log in with WeChat or register. A successful login stores the user and opens the main
 * tabs.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.email)
    AutoCompleteAndClearableEdittext mEmailEt;
    @BindView(R.id.pwd)
    ClearableEditText mPwdEt;
    @BindView(R.id.login_bt)
    Button mLoginBt;
    @BindView(R.id.find_pwd)
    TextView findPwdTv;
    @BindView(R.id.chb_agree)
    CheckBox chbAgree;
    @BindView(R.id.wechat_login)
    Button wechatLogin;
    @BindView(R.id.back)
    TextView backTv;
    @BindView(R.id.register)
    TextView registerTv;

    /**
     * Opens this screen. showFreeRegisterBtn decides whether the register link (true) or the back
     * link (false, when the caller is the register screen) is shown.
     */
    public static void launch(Context context, boolean showFreeRegisterBtn) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("showFreeRegisterBtn", showFreeRegisterBtn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        super.initData();
        // Exactly one of the register link and the back link is shown.
        boolean showFreeRegisterBtn = getIntent().getBooleanExtra("showFreeRegisterBtn", true);
        registerTv.setVisibility(showFreeRegisterBtn ? View.VISIBLE : View.GONE);
        backTv.setVisibility(showFreeRegisterBtn ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches by view id; ids not listed in the switch are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                login();
                break;
            case R.id.find_pwd:
                startHlActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.wechat_login:
                WeChatLoginUtil.launchWeChatLogin(this);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.register:
                RegisterActivity.launch(this, false);
                break;
            case R.id.agree_policy:
                // Type 1 makes ClauseActivity show the user agreement.
                startHlActivity(new Intent(this, ClauseActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_input:
                // Tapping the input area hides the keyboard.
                DeviceUitl.hideSoftInput(view);
                break;
        }
    }

    private void login() {
        // Both fields are trimmed, so a password's leading and trailing spaces are not sent, and
        // an entry of only spaces counts as empty.
        final String account = mEmailEt.getText().toString().trim();
        String password = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(this, getString(R.string.login_account_empty));
            mEmailEt.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getString(R.string.login_password_empty));
            mPwdEt.requestFocus();
            return;
        }
        // The agreement box is checked after the fields, so an empty field is reported first.
        if (!chbAgree.isChecked()) {
            ToastUtil.showToast(this, getString(R.string.login_agree_first));
            return;
        }
        // The keyboard is hidden and the loading dialog shown before the request starts; both
        // result paths below hide the dialog.
        DeviceUitl.hideSoftInput(mLoginBt);
        showMaterialLoadingDialog();
        // bindToLifecycle ties the subscription to this activity's lifecycle, and applySchedulers
        // sets the threads the request and callbacks run on.
        LoginModleImpl.getInstance().login(account, password)
                .compose(RxHelper.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        hideMaterialLoadingDialog();
                        // A state other than 1 is shown as an unknown account or wrong password,
                        // even though the request itself succeeded.
                        if (userInfo.getState() == 1) {
                            onLoginSuccess(userInfo, account);
                        } else {
                            ToastUtil.showToast(LoginActivity.this, getString(R.string.login_no_account_or_password));
                        }
                    }

                    @Override
                    public boolean onError(ResponseError e) {
                        // Only the loading dialog is closed here; any other error display is left
                        // to ResponseObserver.
                        hideMaterialLoadingDialog();
                        return false;
                    }
                });
    }

    /**
     * Stores the user and the login flags as registration does, then opens the main tabs.
     */
    private void onLoginSuccess(UserInfo userInfo, String account) {
        // The typed account string, trimmed, is stored on the user as is.
        userInfo.setLoginAccountType(account);
        // Writes ifFirst false to first_guide_setting_info and islogined true to islogin_info;
        // commit writes synchronously, on the UI thread.
        getSharedPreferences("first_guide_setting_info", MODE_PRIVATE).edit().putBoolean("ifFirst", false).commit();
        SharedPreferences.Editor editor = getSharedPreferences("islogin_info", MODE_PRIVATE).edit();
        editor.putBoolean("islogined", true);
        editor.commit();
        userInfo.setRemember(true);
        // The time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
        userInfo.setLogintime((DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date())).toString());
        // The user is saved to the store before the in-memory user and login state are set. Then
        // the main tabs open and finish removes this screen, so Back does not return to it.
        getTaltatraApplication().getUserStore().saveUserInfo(userInfo);
        getTaltatraApplication().setUserInfo(userInfo);
        getTaltatraApplication().setLoginState(1);
        startHlActivity(new Intent(this, TabMainFragmentActivity.class));
        finish();
    }
}
