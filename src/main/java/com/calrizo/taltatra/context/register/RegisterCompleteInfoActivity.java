/*
 * Collects company name and job title as the last registration step. It sends them along with the
 * mobile, code, password, name and industry passed in by the previous screen. initData reads those
 * intent extras, and initListener creates the dialog helper and ties the submit button's enabled
 * state to both text fields. A click checks the company length and starts a RegisterTask on a new
 * thread pool; the task shows a non-cancelable loading dialog and then either shows an error toast
 * or saves the new user as logged in and opens RegisterServiceManagerInfoActivity. The back key is
 * swallowed on this screen.
 */
package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.EditTextUtil;
import com.calrizo.taltatra.utils.KeyBoardUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.PushUtil;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.concurrent.Executors;

public class RegisterCompleteInfoActivity extends BaseActivity {
    @BindView(R.id.register_company_edt)
    ClearableEditText mRegisterCompanyEdt;
    @BindView(R.id.register_job_edt)
    ClearableEditText mRegisterJobEdt;
    @BindView(R.id.register_next_heliao_btn)
    Button mRegisterNextHeliaoBtn;
    /**
     * Registration values from the previous screen, read once in initData and sent unchanged with
     * the two new fields.
     */
    private String mobile;
    private String verifyCode;
    private String password;
    private String userName;
    private int industry;


    @Override
    protected void initData() {
        super.initData();
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        password = getIntent().getStringExtra("password");
        userName = getIntent().getStringExtra("name");
        // Industry defaults to -1 when the extra is absent, and that value reaches the request as
        // the string "-1".
        industry = getIntent().getIntExtra("industry", -1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The dialog helper is created here only when absent; showLoadingDialog and the task
        // callbacks use it, so this must run before any submit.
        if (null == materialDialogsUtil) {
            materialDialogsUtil = new MaterialDialogsUtil(RegisterCompleteInfoActivity.this);
        }
        // RxTextView.textChanges emits the current text on subscribe, so the button's enabled
        // state is set at once and then follows every edit in either field.
        bindSubmitEnabled(RxTextView.textChanges(mRegisterCompanyEdt), RxTextView.textChanges(mRegisterJobEdt));

        EditTextUtil.addInputFilter(mRegisterCompanyEdt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_register_complete_info);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.register_next_heliao_btn)
    public void onViewClicked() {
        String company = mRegisterCompanyEdt.getText().toString().trim();
        // The company name is checked after trimming: "  AB C  " becomes "AB C" with length 4 and
        // passes, while "ABC" (length 3) shows the toast and nothing is sent.
        if (company.length() < 4) {
            ToastUtil.show(this, "公司名称不能小于四个字");
            return;
        }
        // The job is trimmed but not length-checked here; the button only requires its raw text to
        // be non-empty.
        String job = mRegisterJobEdt.getText().toString().trim();
        KeyBoardUtil.hideSoftKeyboard(mRegisterJobEdt, this);
        // industry + "" turns the int into its decimal string, for example 3 becomes "3".
        submitRegister(mobile, verifyCode, password, userName, industry + "", job, company);
        // The analytics event is recorded as soon as the request starts, before its result is
        // known.
        MobclickAgent.onEvent(this, "Reg_btn_enter");
    }

    public void showLoadingDialog(String content) {
        // cancelable(false) stops back presses and outside taps from closing the dialog; it closes
        // only when a callback calls dismiss, and on success it is not dismissed here because the
        // activity finishes instead.
        materialDialogsUtil.getLoadingBuilder(content).cancelable(false).build();
        materialDialogsUtil.show();
    }

    private void bindSubmitEnabled(Observable<CharSequence> companyChanges, Observable<CharSequence> jobChanges) {

        // combineLatest emits only after both fields have emitted, then recomputes on every change
        // in either field using the other field's latest value; bindToLifecycle ends the
        // subscription at the matching lifecycle event, so the consumer does not touch the button
        // after the activity's views are gone.
        Observable.combineLatest(companyChanges, jobChanges, (company, job) -> bothNotEmpty(company, job))
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean formValid) throws Exception {
                        mRegisterNextHeliaoBtn.setEnabled(formValid);
                    }
                });
    }

    private static Boolean bothNotEmpty(CharSequence company, CharSequence job) throws Exception {
        // Counts raw length, so whitespace counts: company "   " and job "a" give true and enable
        // the button.
        return company.length() > 0 && job.length() > 0;
    }

    /**
     * 执行注册请求
     *
     * @param mobile
     * @param code
     * @param password
     * @param name
     */
    private void submitRegister(final String mobile, final String code, final String password, final String name, final String
            industry, final String job, final String company) {
        // Each override calls super first, so the task's own handling runs before this screen's
        // dialog and navigation work. A new cached thread pool is created on every submit, and the
        // seven strings are passed as varargs in the order mobile, code, password, name, industry,
        // job, company.
        new RegisterTask(this) {
            @Override
            public void prepare() {
                super.prepare();
                showLoadingDialog("请求正在处理...");
            }

            @Override
            public void handleResult(UserInfo info) {
                super.handleResult(info);
                // A null result is treated as a network failure and shows the generic
                // net_error_text message.
                if (info == null) {
                    materialDialogsUtil.dismiss();
                    ToastUtil.show(RegisterCompleteInfoActivity.this, getString(R.string
                            .net_error_text));
                    return;
                }

                // State 1 is the success value; any other state shows the server's error text and
                // leaves the user on this screen to submit again.
                if (info.getState() == 1) {
                    // 更新推送信息
                    PushUtil.resetPushInfo();
                    PushUtil.bindAccount(info);
                    // Prefers the mobile returned by the server as the login account and falls
                    // back to the number entered during registration.
                    if (!TextUtils.isEmpty(info.getMobile())) {
                        info.setLoginAccountType(info.getMobile());
                    } else {
                        info.setLoginAccountType(mobile);
                    }
                    // 保存第一次引导完成状态
                    SharedPreferences setting = getSharedPreferences("first_guide_setting_info",
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putBoolean("ifFirst", false);
                    // commit writes synchronously before the next step runs; its boolean result is
                    // not checked.
                    editor.commit();

                    // 保存注册后的新手引导完成信息
                    SharedPreferences setting_register = getSharedPreferences("regiser_guide_setting_info",
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor_register = setting_register.edit();
                    // Each guide flag key ends with the user's sid, for example sid 42 gives
                    // "regiser_messageboard42", so the flags are kept per account.
                    editor_register.putBoolean("regiser_messageboard" + info.getSid(), true);
                    editor_register.putBoolean("regiser_conversation" + info.getSid(), true);
                    editor_register.putBoolean("regiser_contacts" + info.getSid(), true);
                    editor_register.putBoolean("regiser_search" + info.getSid(), true);
                    editor_register.putBoolean("regiser_messageboard_search" + info.getSid(), true);
                    editor_register.commit();

                    SharedPreferences setting_islogin = getSharedPreferences("islogin_info", MODE_PRIVATE);
                    SharedPreferences.Editor editor_islogin = setting_islogin.edit();
                    editor_islogin.putBoolean("islogined", true);
                    editor_islogin.commit();

                    // 保留登陆状态
                    info.setRemember(true);
                    // Login time is stored as local wall-clock text in year-month-day
                    // hour:minute:second form with a 24-hour clock.
                    info.setLogintime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date())
                            .toString());
                    // 保存个人信息
                    getTaltatraApplication().getUserStore().saveUserInfo(info);
                    // 保存user对象
                    getTaltatraApplication().setUserInfo(info);
                    getTaltatraApplication().setLoginState(1);

                    MANService manService = MANServiceProvider.getService();
                    // The analytics service may be absent or have no analytics object; both are
                    // checked before the registration is reported.
                    if (manService != null && manService.getMANAnalytics() != null) {
                        manService.getMANAnalytics().userRegister(info.getSid());
                    }

                    StatisticsUtil.onRegister();

                    // 进入事务管家页面
                    MobclickAgent.onEvent(RegisterCompleteInfoActivity.this, "Reg_btn_finish");
                    Intent intent = new Intent(RegisterCompleteInfoActivity.this, RegisterServiceManagerInfoActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so the completed form cannot
                    // be reached again by going back.
                    finish();
                } else {
                    materialDialogsUtil.dismiss();
                    ToastUtil.show(RegisterCompleteInfoActivity.this, info.getErrorInfo());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), mobile, code, password, name,
                "" + industry, job, company);
    }
}
