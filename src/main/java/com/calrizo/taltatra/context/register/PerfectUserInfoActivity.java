/*
 * Lets a signed-in user complete profile details: company and position always, plus mobile number,
 * SMS code and real name when the intent's prefectType is 1. Edits in the five fields feed
 * isFormValid, which enables or disables the submit button. Requesting a code runs a chain: mobile
 * check, a confirmation dialog, Geetest verification, then the send-code request, whose state
 * either starts the 60-second resend countdown or shows a message. Submitting runs
 * PerfectUserInfoTask, and on state 1 it writes the new values into the application's shared
 * UserInfo and closes the screen.
 */
package com.calrizo.taltatra.context.register;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.geetest.sdk.GT3ErrorBean;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.geetest.GeetestUtis;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.EditTextUtil;
import com.calrizo.taltatra.utils.RequestDialog;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能： 补全用户信息
 */
public class PerfectUserInfoActivity extends BaseActivity {
    /**
     * Created in onCreate and destroyed in onDestroy; its dialog result comes back through
     * handleGeetestResult.
     */
    GeetestUtis geetestUtis;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.register_mobile_edt)
    ClearableEditText registerMobileEdt;
    @BindView(R.id.register_auth_edt)
    ClearableEditText registerAuthEdt;
    @BindView(R.id.resend_code_btn)
    Button resendCodeBtn;
    @BindView(R.id.real_name_edt)
    ClearableEditText realNameEdt;
    @BindView(R.id.base_info)
    LinearLayout baseInfo;
    @BindView(R.id.perfect_company)
    ClearableEditText perfectCompany;
    @BindView(R.id.perfect_position)
    ClearableEditText perfectPosition;
    @BindView(R.id.perfect_sure)
    Button perfectSure;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    /**
     * Read from the intent in initData, default 0; only the value 1 makes mobile, code and name
     * part of validation and submission.
     */
    private int prefectType;
    private PerfectUserInfoTask userInfoTask;
    /**
     * Starts as the code-sending dialog, but submitInfo's prepare replaces it with a submitting
     * dialog, and that new instance is the one dismissed when the result arrives.
     */
    private RequestDialog requestDialog;
    /**
     * Started only by handleSmsResult on state 1 or 2; cancelled on submit failure and in
     * onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected void initData() {
        super.initData();
        prefectType = getIntent().getIntExtra("prefectType", 0);
        // Any nonzero type shows the extra block, but isFormValid and submitInfo treat only 1 as
        // the mobile case.
        baseInfo.setVisibility(prefectType == 0 ? View.GONE : View.VISIBLE);
        resendCodeBtn.setText(R.string.resend_code_hint);
        requestDialog = new RequestDialog(this, "正在发送验证码");
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Validation re-runs on every edit in any of the five fields, including fields hidden when
        // prefectType is 0.
        bindInputs(RxTextView.textChanges(registerMobileEdt), RxTextView.textChanges(registerAuthEdt), RxTextView.textChanges(realNameEdt), RxTextView.textChanges(perfectCompany), RxTextView.textChanges(perfectPosition));
        EditTextUtil.addInputFilter(perfectCompany);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.perfect_userinfo_layout);
        // Of the Geetest callbacks, only onDialogResult does anything; the success, failure and
        // cancel callbacks are left empty.
        initGeetest();
    }

    private void initGeetest() {
        geetestUtis = new GeetestUtis();
        geetestUtis.init(this);
        geetestUtis.setResultListener(new GeetestUtis.VerityResultListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {

            }

            @Override
            public void onDialogResult(String result) {
                handleGeetestResult(result);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void bindInputs(Observable<CharSequence> mobile, Observable<CharSequence> authCode, Observable<CharSequence> realName, Observable<CharSequence> company, Observable<CharSequence> position) {
        // combineLatest emits only after each of the five sources has emitted once; RxBinding's
        // textChanges emits the current text on subscribe, so the button state is set at bind time
        // and again after every edit.
        Observable
                .combineLatest(mobile, authCode, realName, company, position, (mobileStr, authCodeStr, realNameStr, companyStr, departmentStr) -> {
                    return isFormValid(mobileStr, authCodeStr, realNameStr, companyStr, departmentStr);
                })
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    perfectSure.setEnabled(aBoolean);
                });
    }

    private Boolean isFormValid(CharSequence mobileStr, CharSequence authCodeStr, CharSequence realNameStr, CharSequence companyStr, CharSequence departmentStr) throws Exception {
        // Example with type 1: mobile filled, code "123", all else filled gives false because the
        // code is shorter than 4 characters; with type 0 the same input gives true, since only
        // company and position count.
        if (prefectType == 1) {
            return mobileStr.length() > 0 && authCodeStr.length() >= 4 && realNameStr.length() > 0 && companyStr.length() > 0 && departmentStr.length() > 0;
        } else {
            return companyStr.length() > 0 && departmentStr.length() > 0;
        }
    }

    @OnClick({R.id.close_img, R.id.resend_code_btn, R.id.perfect_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close_img) {
            finish();
        } else if (id == R.id.resend_code_btn) {
            // Hides the keyboard using the clicked button's window token, then starts the
            // code-request chain.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            requestSmsCode();
        } else if (id == R.id.perfect_sure) {
            DeviceUitl.hideSoftInput(perfectSure);
            submitInfo();
        }
    }


    private void requestSmsCode() {
        // Read once here for the dialog, but handleGeetestResult reads the field again later, so
        // an edit made while the dialog or captcha is open changes the number the code is sent to.
        final String mobile = registerMobileEdt.getText().toString().trim();
        Observable.just(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(mobile1 -> checkMobileValid(mobile1))
                .compose(bindToLifecycle())
                .subscribe(mobile1 -> {
                    // Shows the hint text and the number in a dialog whose confirm button starts
                    // the Geetest check; the second argument is not read.
                    showSendCodeFailure(mobile, mobile1);
                });

    }

    private boolean checkMobileValid(String mobile) throws Exception {
        return checkMobile(mobile);
    }

    private void showSendCodeFailure(String mobile, Object unused) throws Exception {
        showDialog(getString(R.string.hint_code_fail) + "\n" + mobile);
    }

    private boolean checkMobile(String mobile) {
        // Rejects only a non-empty value that fails the pattern (11 digits, a 1 then 3–9) and does
        // not start with "0000". Examples: "13812345678" matches and passes; "12345678901" fails
        // and is rejected; "" and "00001234" are accepted.
        if (mobile.length() > 0 && !mobile.matches("^[1][3-9]\\d{9}$") && !mobile.startsWith("0000")) {
            ToastUtil.showToastRes(this, R.string.perfect_incorrect_mobile);
            registerMobileEdt.requestFocus();
            return false;
        }
        return true;
    }


    private void showDialog(String msg) {
        // Only the positive button continues the flow, by opening the custom Geetest verification.
        materialDialogsUtil.getBuilder(R.string.alert, msg).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                geetestUtis.startCustomVerification();
            }
        });
        materialDialogsUtil.show();
    }

    private void handleGeetestResult(String result) {
        try {
            // The result must carry geetest_challenge, geetest_seccode and geetest_validate; if
            // any is missing or the text is not JSON, the JSONException is only printed and no
            // code is requested.
            JSONObject jsonObject = new JSONObject(result);
            String challengeStr = jsonObject.getString("geetest_challenge");
            String seccode = jsonObject.getString("geetest_seccode");
            String validate = jsonObject.getString("geetest_validate");
            String mobile = registerMobileEdt.getText().toString().trim();
            // The request runs on the io scheduler, and its result is handled on the main thread
            // because handleSmsResult touches views and the timer.
            geetestUtis.getGeetestApi().sendRegisterMobileVerificationCode(challengeStr, validate, seccode, mobile, DeviceUitl.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(body -> {
                        handleSmsResult(body);
                    }, throwable -> {
                        ToastUtil.showDefaultErrorToast(PerfectUserInfoActivity.this);
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void handleSmsResult(ResponseBody body) throws Exception {
        // body.string() consumes the response body, so it is read only this once.
        String content = body.string();
        if (!TextUtils.isEmpty(content)) {
            JSONObject jsonObject = new JSONObject(content);
            // state arrives as a string and is parsed: 1 and 2 start the countdown with no toast,
            // -1 to -8 each pick a message, and any other number returns silently.
            int state = Integer.parseInt(jsonObject.getString("state"));
            String msg;
            switch (state) {
                case 1:
                case 2:
                    timeCount.start();
                    return;
                case -1:
                    msg = "手机号码不能为空";
                    break;
                case -2:
                    msg = "密码不能为空";
                    break;
                case -3:
                    msg = "数据异常，请退出重试";
                    break;
                case -4:
                    msg = "手机号码格式有误，目前进支持大陆地区用户注册";
                    break;
                case -5:
                    msg = "手机号码已被注册，请尝试换一个手机号码注册";
                    break;
                case -6:
                    msg = "短信验证码发送过于频繁，请1分钟后重试";
                    break;
                case -7:
                    msg = "短信验证码发送过于频繁，请1小时后重试";
                    break;
                case -8:
                    msg = "短信验证码发送过于频繁，请1天后重试";
                    break;
                default:
                    return;
            }
            ToastUtil.showToast(this, msg);
        } else {
            ToastUtil.showDefaultErrorToast(this);
        }
    }

    /**
     * Only type 1 checks the mobile number here; the button itself is already gated by
     * isFormValid.
     */
    private void submitInfo() {
        boolean isRegisterByMobile = prefectType == 1;
        MobclickAgent.onEvent(this, isRegisterByMobile ? "Updata_btn_WeChat_sure" : "Updata_btn_phone_sure");
        String company = perfectCompany.getText().toString().trim();
        String position = perfectPosition.getText().toString().trim();
        String mobile = registerMobileEdt.getText().toString().trim();
        String realName = realNameEdt.getText().toString().trim();
        if (isRegisterByMobile && !checkMobile(mobile)) {
            return;
        }
        // The anonymous subclass adds the UI around the task: a progress dialog in prepare and the
        // outcome in handleResult.
        userInfoTask = new PerfectUserInfoTask(this, isRegisterByMobile) {
            @Override
            public void prepare() {
                super.prepare();
                requestDialog = new RequestDialog(PerfectUserInfoActivity.this, "正在提交...");
                requestDialog.show(rootLl);
            }

            @Override
            public void handleResult(MessageBoardOperation result) {
                super.handleResult(result);
                // onDestroy cancels the task, so a result arriving after that does not touch the
                // finished screen.
                if (isCancelled()) {
                    return;
                }
                requestDialog.dismiss(rootLl);
                if (result == null) {
                    ToastUtil.showErrorToast(PerfectUserInfoActivity.this, getString(R.string.operate_fail_info));
                    return;
                }
                // On state 1 the shared UserInfo is changed in place, saved through the user store
                // and set back on the application before the screen closes; mobile, login account
                // and name change only for type 1.
                if (result.getState() == 1) {
                    UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
                    userInfo.setCompany(company);
                    userInfo.setTitle(position);
                    if (isRegisterByMobile) {
                        userInfo.setMobile(mobile);
                        userInfo.setLoginAccountType(mobile);
                        userInfo.setName(realName);
                    }
                    TaltatraApplication.getInstance().getUserStore().saveUserInfo(userInfo);
                    TaltatraApplication.getInstance().setUserInfo(userInfo);
                    finish();
                } else {
                    ToastUtil.showErrorToast(PerfectUserInfoActivity.this, result.getErrorInfo());
                    // cancel stops the ticks but does not call onFinish, so onFinish is called
                    // directly to re-enable the resend button and restore its text.
                    if (timeCount != null) {
                        timeCount.cancel();
                        timeCount.onFinish();
                    }
                }
            }
        };
        // Argument order must match PerfectUserInfoTask.doInBackground: company, position, mobile,
        // code, name; the last three are ignored unless the task was built with the mobile flag. A
        // new cached thread pool is created for each submission.
        userInfoTask.executeOnExecutor(Executors.newCachedThreadPool(), company, position, mobile, registerAuthEdt.getText().toString().trim(), realName);
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes isCancelled true, so handleResult skips the UI; stopping the timer ends
        // onTick writes to the button.
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
        }
        timeCount.cancel();
        geetestUtis.destroy();
        super.onDestroy();
    }

    /**
     * An inner class so its callbacks can reach resendCodeBtn; both callbacks check it for null
     * because unbinding the views clears that field.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (resendCodeBtn != null) {
                resendCodeBtn.setText(R.string.resend_btn_tip);
                resendCodeBtn.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (resendCodeBtn != null) {
                resendCodeBtn.setEnabled(false);
                // Seconds are truncated by integer division: 42999 ms left shows 42.
                resendCodeBtn.setText(String.format(getString(R.string.authcode_get), (int) (millisUntilFinished / 1000)));
            }
        }
    }
}
