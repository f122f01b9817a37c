/*
 * Runs a phone-number sign-up screen: the entered number is checked locally, then a confirmation
 * dialog starts a Geetest check whose token is sent with the number to request an SMS code, and a
 * 60-second countdown locks the resend button. Text and checkbox changes feed one combined stream
 * that enables the next button only while every field meets its minimum. Pressing next checks the
 * number, code and password again, runs CheckCodeTask, and only when that reports state 1 runs
 * RegisterTask. A successful registration writes several preference files, stores the user in the
 * application and opens the main tab screen.
 */
package com.calrizo.taltatra.context.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.geetest.sdk.GT3ErrorBean;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.more.AboutHeliaoActivity;
import com.calrizo.taltatra.context.portal.ClauseActivity;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.relationship.selectindustry.SelectIndustryExpandableListActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.geetest.GeetestUtis;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.PushUtil;
import com.calrizo.taltatra.utils.RequestDialog;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.WeChatLoginUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;
import com.calrizo.taltatra.view.TextView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    /**
     * Whether the password is currently shown in plain text; each tap on the eye icon flips it
     * after the input type has been switched.
     */
    private boolean passwordVisible = false;

    /**
     * Replaced by each CheckCodeTask or RegisterTask in prepare(), so handleResult() dismisses the
     * dialog that the same task showed.
     */
    private RequestDialog requestDialog;

    /**
     * Created in initData(); showErrorDialog() uses it, so verification codes can only be
     * requested after initData() has run.
     */
    private MaterialDialogsUtil materialDialogsUtil;

    ///////////////////////// 输入视图

    @BindView(R.id.rootRl)
    RelativeLayout rootLl;
    @BindView(R.id.mobileEdt)
    ClearableEditText mobileEdt;
    @BindView(R.id.passwordEdt)
    ClearableEditText passwordEdt;
    @BindView(R.id.authEdt)
    ClearableEditText authEdt;
    @BindView(R.id.realNameEdt)
    ClearableEditText realNameEdt;
    @BindView(R.id.industryTxt)
    TextView industryTxt;
    @BindView(R.id.industryLlt)
    LinearLayout industryLl;
    @BindView(R.id.chbAgree)
    CheckBox chbAgree;

    @BindView(R.id.privacyTxt)
    TextView privacyTxt;
    @BindView(R.id.agreementTxt)
    TextView agreementTxt;

    @BindView(R.id.retryBtn)
    Button retryBtn;
    @BindView(R.id.pwdIsVisibleIv)
    ImageView pwdIsVisibleIv;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.weChatLogin)
    Button weChatLogin;

    ///////////////////////// 回退按钮
    @BindView(R.id.backTv)
    TextView backTv;
    /**
     * 登录按钮
     */
    @BindView(R.id.loginTv)
    TextView loginTv;

    /**
     * Created in initGeetest() during onCreate(); its dialog result is what sends the SMS request,
     * and onDestroy() releases it.
     */
    GeetestUtis geetestUtis;

    /**
     * Created in initData() as a 60-second timer that ticks once a second; started only when the
     * send-code response has state 1 or 2.
     */
    private TimeCount timeCount;

    /**
     * -1 until onActivityResult() receives a picker result; it is passed to the picker as the
     * current selection and to both tasks as a string.
     */
    private int industryId = -1;

    /**
     * Null until an industry is picked; it goes back to the picker so that it can show the current
     * choice.
     */
    private String industryName;

    /**
     * Returns validateMobile()'s result in a form that RxJava's filter accepts as a method
     * reference.
     */
    private boolean checkMobileValid(String mobile) throws Exception {
        return validateMobile(mobile);
    }

    /**
     * Empty input returns true without a toast. Other input passes if it is 11 digits starting
     * with 1 and then 3 to 9, or if it starts with "0000"; "12345678901" fails because its second
     * digit is 2. On failure it shows a toast and focuses the mobile field, so it must run on the
     * main thread.
     */
    private boolean validateMobile(String mobile) {
        if (mobile.length() > 0) {
            String mobileRegex = "^[1][3-9]\\d{9}$";
            boolean isMobile = mobile.matches(mobileRegex);
            boolean hasZeroPrefix = mobile.startsWith("0000");
            if (!isMobile && !hasZeroPrefix) {
                //若手机号码不正确
                ToastUtil.showToastRes(this, R.string.incorrect_mobile);
                mobileEdt.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * The second argument is ignored; the dialog shows the failure text followed by the number on
     * a new line.
     */
    private void showSendCodeError(String mobile, Object unused) throws Exception {
        showErrorDialog(getString(R.string.failed_to_request_verification_code) + "\n" + mobile);
    }

    /**
     * Only onDialogResult acts; it passes the verification result JSON on to
     * requestSmsWithGeetest(). Success, failure and cancel callbacks do nothing.
     */
    private void initGeetest() {
        geetestUtis = new GeetestUtis();
        geetestUtis.init(this);
        geetestUtis.setResultListener(new GeetestUtis.VerityResultListener() {
            @Override
            public void onDialogResult(String token) {
                requestSmsWithGeetest(token);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    private static void ignoreError(Throwable throwable) throws Exception {

    }

    /**
     * Feeds the next button's enabled state. Using raw lengths, an example: "abc12" gives a
     * password length of 5, so the result is false even if every other field is filled and the
     * checkbox is ticked. The code needs at least 4 characters, the password at least 6, and the
     * other text fields must not be empty.
     */
    private static Boolean isFormValid(CharSequence mobile, CharSequence password, CharSequence auth,
                                       CharSequence realName, CharSequence industry, Boolean isAgree) throws Exception {
        boolean mobileValid = mobile.length() > 0;
        boolean passwordValid = password.length() >= 6;
        boolean authValid = auth.length() >= 4;
        boolean realNameValid = realName.length() > 0;
        boolean industryValid = industry.length() > 0;
        boolean agreeValid = isAgree;
        return mobileValid && passwordValid && authValid && realNameValid && industryValid
                && agreeValid;
    }

    /**
     * The showLoginBtn extra is read in initData() to show either the login link or the back link.
     */
    public static void launch(Context context, boolean showLoginBtn) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("showLoginBtn", showLoginBtn);
        context.startActivity(intent);
    }

    /**
     * combineLatest emits only after each source has emitted once; RxBinding emits the current
     * text and checked state on subscription, so the button state is set as soon as this is bound
     * and is then recomputed on every change.
     */
    private void bindNextButtonState(
            Observable<CharSequence> mobile,
            Observable<CharSequence> password,
            Observable<CharSequence> auth,
            Observable<CharSequence> realName,
            Observable<CharSequence> industry,
            Observable<Boolean> isAgree) {
        Observable.combineLatest(mobile, password, auth, realName, industry, isAgree,
                RegisterActivity::isFormValid)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        nextBtn.setEnabled(aBoolean);
                    }
                });
    }

    /**
     * Sends seven string arguments to RegisterTask: number, code, password, real name, the
     * industry id as text ("-1" if none was picked) and two empty strings.
     */
    private void register(String mobile, String authCode, String password, String realName,
                          int industryId) {
        new RegisterTask(RegisterActivity.this) {
            @Override
            public void prepare() {
                super.prepare();
                requestDialog = new RequestDialog(RegisterActivity.this, "请求正在处理...");
                requestDialog.show(rootLl);
            }

            @Override
            public void handleResult(UserInfo userInfo) {
                super.handleResult(userInfo);
                requestDialog.dismiss(rootLl);
                // A null result means the task got no usable data, so the generic fetch-failed
                // toast is shown; a non-null result with a state other than 1 shows the server's
                // errorInfo.
                if (userInfo == null) {
                    ToastUtil.showToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.getdata_failed));
                } else {
                    if (userInfo.getState() == 1) {
                        // Push registration is reset before the new account is bound.
                        PushUtil.resetPushInfo();
                        PushUtil.bindAccount(userInfo);
                        // Uses the number the server returned, falling back to the trimmed text
                        // the user typed when that is empty.
                        userInfo.setLoginAccountType(!TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getMobile()
                                : mobileEdt.getText().toString().trim());
                        SharedPreferences prefs = getSharedPreferences("first_guide_setting_info", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("ifFirst", false);
                        editor.commit();
                        // The guide flags are keyed by the new user's sid, so each account gets
                        // its own set of first-use hints.
                        prefs = getSharedPreferences("regiser_guide_setting_info", MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putBoolean("regiser_messageboard" + userInfo.getSid(), true);
                        editor.putBoolean("regiser_conversation" + userInfo.getSid(), true);
                        editor.putBoolean("regiser_contacts" + userInfo.getSid(), true);
                        editor.putBoolean("regiser_search" + userInfo.getSid(), true);
                        editor.putBoolean("regiser_messageboard_search" + userInfo.getSid(), true);
                        editor.commit();
                        prefs = getSharedPreferences("islogin_info", MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putBoolean("islogined", true);
                        editor.commit();
                        userInfo.setRemember(true);
                        userInfo.setLogintime((DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date())).toString());
                        // The user is saved to the store before the application's current user and
                        // login state are set, and only then does the main screen open.
                        getTaltatraApplication().getUserStore().saveUserInfo(userInfo);
                        getTaltatraApplication().setUserInfo(userInfo);
                        getTaltatraApplication().setLoginState(1);

                        MANService manService = MANServiceProvider.getService();
                        if (manService != null && manService.getMANAnalytics() != null) {
                            manService.getMANAnalytics().userRegister(userInfo.getSid()); //用户ID：Sid
                        }
                        StatisticsUtil.onRegister();

                        MobclickAgent.onEvent(RegisterActivity.this, "Reg_btn_finish");
                        startHlActivity(new Intent(RegisterActivity.this, TabMainFragmentActivity.class));
                        // Finishing removes the sign-up screen so that Back from the main tabs
                        // does not return to it.
                        finish();
                    } else {
                        ToastUtil.showToast(RegisterActivity.this, userInfo.getErrorInfo());
                    }
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), mobile, authCode, password, realName,
                "" + industryId, "", "");
    }

    /**
     * Both parameters are final so the anonymous task can pass the same values on to register()
     * once the code check succeeds.
     */
    private void checkCodeAndRegister(final String mobile, final String authCode,
                                      final String password, final String realName,
                                      final int industryId) {
        new CheckCodeTask(RegisterActivity.this) {
            @Override
            public void prepare() {
                super.prepare();
                requestDialog = new RequestDialog(RegisterActivity.this, "请求正在处理...");
                requestDialog.show(rootLl);
            }

            @Override
            public void handleResult(MessageBoardOperation result) {
                super.handleResult(result);
                requestDialog.dismiss(rootLl);
                if (result == null) {
                    ToastUtil.showToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.getdata_failed));
                } else {
                    // Only state 1 continues to registration; any other state shows the server's
                    // errorInfo, and the form stays as it is.
                    if (result.getState() != 1) {
                        ToastUtil.showToast(RegisterActivity.this, result.getErrorInfo());
                    } else {
                        register(mobile, authCode, password, realName, industryId);
                    }
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), mobile, authCode, password, realName,
                "" + industryId);
    }

    /**
     * The input must be a JSON object holding geetest_challenge, geetest_seccode and
     * geetest_validate; if any is missing, getString throws JSONException, the trace is printed
     * and no SMS request is sent.
     */
    private void requestSmsWithGeetest(String geetestResult) {
        try {
            JSONObject jsonObject = new JSONObject(geetestResult);
            String geetestChallenge = jsonObject.getString("geetest_challenge");
            String geetestSecCode = jsonObject.getString("geetest_seccode");
            String geetestValidate = jsonObject.getString("geetest_validate");

            String mobile = mobileEdt.getText().toString().trim();
            // The response is handled on the main thread because the handler starts the timer and
            // shows toasts. Request errors show the generic request-failed toast.
            geetestUtis.getGeetestApi().sendRegisterMobileVerificationCode(geetestChallenge, geetestValidate,
                    geetestSecCode, mobile, DeviceUitl.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bodyResponse -> {
                        handleSendCodeResponse(bodyResponse);
                    }, throwable -> ToastUtil.showRequestFailed(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * States 1 and 2 start the countdown; -1 to -8 map to fixed messages shown as a toast; any
     * other state returns silently; an empty body shows the request-failed toast. Anything thrown
     * here, such as bad JSON or a non-numeric state, makes RxJava 2 send the error to the
     * subscriber's error handler, which shows the request-failed toast.
     */
    private void handleSendCodeResponse(ResponseBody bodyResponse) throws Exception {
        String response = bodyResponse.string();
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String state = jsonObject.getString("state");
            int resultCode = Integer.parseInt(state);
            String errorInfo = "";
            switch (resultCode) {
                case 2:
                case 1:
                    timeCount.start();
                    return;
                case -1:
                    errorInfo = "手机号码不能为空";
                    break;
                case -2:
                    errorInfo = "密码不能为空";
                    break;
                case -3:
                    errorInfo = "数据异常，请退出重试";
                    break;
                case -4:
                    errorInfo = "手机号码格式有误，目前进支持大陆地区用户注册";
                    break;
                case -5:
                    errorInfo = "手机号码已被注册，请尝试换一个手机号码注册";
                    break;
                case -6:
                    errorInfo = "短信验证码发送过于频繁，请1分钟后重试";
                    break;
                case -7:
                    errorInfo = "短信验证码发送过于频繁，请1小时后重试";
                    break;
                case -8:
                    errorInfo = "短信验证码发送过于频繁，请1天后重试";
                    break;
                default:
                    return;
            }

            ToastUtil.showMessage(RegisterActivity.this, errorInfo);
        } else {
            ToastUtil.showRequestFailed(this);
        }
    }

    /**
     * Emission is moved to the main thread so the toast and focus change in validateMobile() are
     * allowed. A number that passes, including an empty one, opens the dialog whose confirm button
     * starts Geetest verification; an invalid number stops the chain after its toast.
     */
    private void requestVerifyCode() {
        String mobile = mobileEdt.getText().toString().trim();
        Observable.just(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkMobileValid)
                .compose(bindToLifecycle())
                .subscribe(o -> showSendCodeError(mobile, o));
    }

    /**
     * The positive button is the only path shown here that starts Geetest verification, which
     * leads to the SMS request through the onDialogResult callback.
     */
    private void showErrorDialog(String message) {
        materialDialogsUtil
                .getBuilder(R.string.taltatra_hint, message)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        geetestUtis.startCustomVerification();
                    }
                });
        materialDialogsUtil.show();
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected void initData() {
        super.initData();
        // With showLoginBtn true the login link replaces the back link; a missing extra counts as
        // false and shows the back link.
        if (getIntent().getBooleanExtra("showLoginBtn", false)) {
            loginTv.setVisibility(View.VISIBLE);
            backTv.setVisibility(View.GONE);
        } else {
            loginTv.setVisibility(View.GONE);
            backTv.setVisibility(View.VISIBLE);
        }
        retryBtn.setText(R.string.register_get_auth);
        requestDialog = new RequestDialog(this, "正在发送验证码");
        materialDialogsUtil = new MaterialDialogsUtil(this);
        // 60000 ms total with 1000 ms ticks, so the resend button counts down from about 60
        // seconds.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initListener() {
        // The industry label is watched like an input, so setting its text in onActivityResult()
        // also updates the next button's state.
        Observable<CharSequence> mobile = RxTextView.textChanges(mobileEdt);
        Observable<CharSequence> password = RxTextView.textChanges(passwordEdt);
        Observable<CharSequence> auth = RxTextView.textChanges(authEdt);
        Observable<CharSequence> realName = RxTextView.textChanges(realNameEdt);
        Observable<CharSequence> industry = RxTextView.textChanges(industryTxt);
        Observable<Boolean> isAgree = RxCompoundButton.checkedChanges(chbAgree);
        bindNextButtonState(mobile, password, auth, realName, industry, isAgree);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one used when the industry picker is opened from onClick().
        if (resultCode == RESULT_OK && requestCode == 11) {
            String selectIndustry = data.getStringExtra("yourindustry");
            String selectIndustryCode = data.getStringExtra("yourindustrycode");
            // The label, id and name change only if both extras are present, so the three always
            // stay consistent.
            if (selectIndustry != null && selectIndustryCode != null) {
                industryTxt.setText(selectIndustry);
                industryId = Integer.parseInt(selectIndustryCode);
                industryName = selectIndustry;
            }
        }
    }

    @OnClick({R.id.retryBtn, R.id.pwdIsVisibleIv, R.id.nextBtn, R.id.agreementTxt,
            R.id.privacyTxt, R.id.industryLlt, R.id.weChatLogin, R.id.backTv, R.id.loginTv, R.id.about_heliao_iv})
    public void onClick(View view) {
        Intent intent;
        // Set by cases that have a simple analytics event and logged once after the switch; cases
        // that leave it null log nothing there.
        String umengEventId = null;
        switch (view.getId()) {
            case R.id.retryBtn:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before a possible toast or dialog appears.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                requestVerifyCode();
                umengEventId = "Reg_btn_vcode";
                break;
            case R.id.pwdIsVisibleIv:
                if (passwordVisible) {
                    pwdIsVisibleIv.setImageResource(R.drawable.open_eye_icon);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置密码不可视
                } else {
                    pwdIsVisibleIv.setImageResource(R.drawable.open_eye_icon_hover);
                    passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置密码可视
                }
                passwordVisible = !passwordVisible;// 切换布尔值，更新图片
                //设置Edittext字体
                passwordEdt.setTypeface(Constants.typeface);
                passwordEdt.requestFocus();
                passwordEdt.setSelection(passwordEdt.length());
                break;
            case R.id.nextBtn:
                DeviceUitl.hideSoftInput(nextBtn);
                String mobile = mobileEdt.getText().toString().trim();
                // Returns rather than breaks, but umengEventId is still null here, so either way
                // nothing extra would be logged.
                if (!validateMobile(mobile)) {
                    return;
                }
                String auth = authEdt.getText().toString().trim();
                if (TextUtils.isEmpty(auth)) {
                    ToastUtil.showToast(RegisterActivity.this, "验证码不能为空");
                    authEdt.requestFocus();
                    break;
                }
                String password = passwordEdt.getText().toString().trim();
                // Accepts 6 to 16 characters made only of letters, digits and underscores after
                // trimming: "abc_12" passes, "abc12" is too short and "abc-123" fails on the
                // hyphen.
                if (password.length() > 5 && password.length() < 17 && password.matches("^[_a-zA-Z0-9]+$")) {
                } else {
                    ToastUtil.showMessage(this, this.getResources().getString(
                            R.string.login_no_account_or_password));
                    passwordEdt.requestFocus();
                    break;
                }
                String realName = realNameEdt.getText().toString().trim();
                // Logged here directly because this case leaves umengEventId null; failed checks
                // above break out before it.
                MobclickAgent.onEvent(RegisterActivity.this, "Reg_btn_next");
                // The real name is passed without a local check; the button's enabled state
                // already requires it to be non-empty.
                checkCodeAndRegister(mobile, auth, password, realName, industryId);
                break;
            case R.id.agreementTxt:
                intent = new Intent(RegisterActivity.this, ClauseActivity.class).putExtra("type", 1);
                startHlActivity(intent);
                umengEventId = "Reg_btn_deal";
                break;
            case R.id.privacyTxt:
                intent = new Intent(RegisterActivity.this, ClauseActivity.class).putExtra("type", 2);
                startHlActivity(intent);
                umengEventId = "Reg_btn_privacy";
                break;
            case R.id.industryLlt:
                intent = new Intent(this, SelectIndustryExpandableListActivity.class);
                intent.putExtra("isFromArcheveEdit", false);
                // The current id and name are sent so the picker can show the existing choice; the
                // result comes back through onActivityResult() with code 11.
                intent.putExtra("selectedId", industryId);
                intent.putExtra("selectedIndustry", industryName);
                startHlActivityForResult(intent, 11);
                break;
            case R.id.weChatLogin:
                WeChatLoginUtil.launchWeChatLogin(this);
                umengEventId = "Sta_btn_WeChat";
                break;
            case R.id.backTv:
                finish();
                break;
            case R.id.loginTv:
                LoginActivity.launch(this, false);
                umengEventId = "Reg_btn_log";
                break;
            case R.id.about_heliao_iv:
                startActivity(new Intent(this, AboutHeliaoActivity.class));
                break;

        }
        if (!TextUtils.isEmpty(umengEventId)) {
            MobclickAgent.onEvent(RegisterActivity.this, umengEventId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initGeetest(), which is handed this activity.
        setMyContentView(R.layout.register_activity_new);
        initGeetest();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the screen is gone; the
        // timer was created in initData().
        timeCount.cancel();
        geetestUtis.destroy();
        super.onDestroy();
    }

    /**
     * 倒计时
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the button label and enables it again once the 60 seconds run out.
         */
        @Override
        public void onFinish() {
            if (retryBtn != null) {
                retryBtn.setText(R.string.register_retry_auth);
                retryBtn.setEnabled(true);
            }
        }

        /**
         * Disables the button on every tick and shows whole seconds left: 59000 ms shows 59, and
         * 1500 ms shows 1 because the division truncates. The null checks keep ticks from failing
         * when the button view is null.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (retryBtn != null) {
                retryBtn.setEnabled(false);//防止重复按钮
                retryBtn.setText(String.format(getString(R.string.register_waiting_auth),
                        (int) (millisUntilFinished / 1000)));
            }
        }
    }

}
