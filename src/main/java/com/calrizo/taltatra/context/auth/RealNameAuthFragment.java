/*
 * Collects a real name and an ID number, checks both locally, then starts one of two verification
 * flows. The photo button opens a demo dialog. A RealNameAuthPhotoEvent then starts
 * CameraActivity, and the returned file path goes, with the stored name and ID, to
 * RealNameAuthActivity.showPhotoResult. The authority button calls submitAuth, which branches on
 * authFee (filled in by loadAuthFee when the page loads). A positive fee submits with NameAuthTask
 * and then runs payment and a status query, while a zero fee submits with NameAuthNowTask. Results
 * reach other screens through a com.taltatra.nameauthstatus broadcast and by replacing this
 * fragment with RealNameAuthStatusFragment.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.NameAuthFeeRes;
import com.calrizo.taltatra.bean.NameAuthNowRes;
import com.calrizo.taltatra.bean.NameAuthRes;
import com.calrizo.taltatra.bean.NameAuthStatusRes;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.eventbusbean.RealNameAuthPhotoEvent;
import com.calrizo.taltatra.utils.FragmentUtils;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;

import java.text.MessageFormat;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameAuthFragment extends BaseLoadingFragment {

    @BindView(R.id.real_name_edt)
    EditText realNameEdt;
    @BindView(R.id.personal_id_edt)
    EditText personalIdEdt;
    @BindView(R.id.auth_photo_btn)
    Button authPhotoBtn;
    @BindView(R.id.auth_authority_btn)
    Button authAuthorityBtn;
    /**
     * 用来匹配身份证号的正则(15，18位)
     */
    private static Pattern NAME_ID_PATTERN = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");

    /**
     * Overwritten with the server's realNameStatus once a paid verification has been queried, and
     * broadcast from there.
     */
    private int realNameStatus;
    /**
     * Read from the inputs on every button click, before validation; onActivityResult and
     * submitAuth use these stored copies rather than rereading the inputs.
     */
    private String realName, personalId;
    /**
     * Stays 0 until loadAuthFee gets a state-1 answer; 0 also means a free verification, and
     * submitAuth then takes the NameAuthNowTask branch.
     */
    private double authFee;
    /**
     * The four task fields are kept so onDestroy can cancel any request still running.
     */
    private NameAuthFeeTask nameAuthFeeTask;
    private NameAuthTask nameAuthTask;
    private NameAuthNowTask nameAuthNowTask;
    private NameAuthStatusTask nameAuthStatusTask;

    /**
     * The status travels in the arguments so it survives fragment re-creation; loadData reads it
     * back.
     */
    public static RealNameAuthFragment newInstance(int realNameStatus) {
        Bundle b = new Bundle();
        b.putInt("status", realNameStatus);
        RealNameAuthFragment fragment = new RealNameAuthFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_real_name;
    }

    @Override
    protected void loadData() {
        setTitleText(getString(R.string.realname_auth_title));
        // Falls back to -1 when no argument was given. showAuthStatusToast sends 1 back on state
        // -3, not this value.
        realNameStatus = getArguments().getInt("status", -1);
        loadAuthFee();//加载认证费用
        // Registration lets onEventMainThread receive RealNameAuthPhotoEvent until onDestroy
        // unregisters; EventBus throws if the same instance registers twice, so loadData must not
        // run again before onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one onEventMainThread uses to start CameraActivity; other codes
        // and cancelled captures are ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply must carry data, since it is read without a check; the cast
                // below requires the host to be RealNameAuthActivity.
                String path = data.getStringExtra("filepath");
                //去提交图片结果页面，由图片结果页面弹出对话框并请求网络
                RealNameAuthActivity activity = (RealNameAuthActivity) getActivity();
                activity.showPhotoResult(realName, personalId, path);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts each running task; the submit and status listeners also return
        // early once the fragment is detached.
        EventBus.getDefault().unregister(this);
        if (nameAuthFeeTask != null && !nameAuthFeeTask.isCancelled()) {
            nameAuthFeeTask.cancel(true);
        }
        if (nameAuthTask != null && !nameAuthTask.isCancelled()) {
            nameAuthTask.cancel(true);
        }
        if (nameAuthNowTask != null && !nameAuthNowTask.isCancelled()) {
            nameAuthNowTask.cancel(true);
        }
        if (nameAuthStatusTask != null && !nameAuthStatusTask.isCancelled()) {
            nameAuthStatusTask.cancel(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RealNameAuthPhotoEvent event) {
        Intent cameraIntent = new Intent(getActivity(), CameraActivity.class);
        startActivityForResult(cameraIntent, 100);
    }

    @OnClick({R.id.auth_photo_btn, R.id.auth_authority_btn})
    public void onViewClicked(View view) {
        // Only the name is trimmed; the ID is matched as typed, so a trailing space makes an
        // otherwise valid ID fail the whole-string match below.
        realName = realNameEdt.getText().toString().trim();
        personalId = personalIdEdt.getText().toString();
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(personalId)) {
            ToastUtil.showToast(getActivity(), getString(R.string.realname_auth_empty_tips));
            return;
        }
        // matches() needs the whole string to fit: seventeen digits followed by X passes as the
        // 18-character form, while sixteen digits plus X is 17 characters and fits neither branch.
        if (!NAME_ID_PATTERN.matcher(personalId).matches()) {
            ToastUtil.showToast(getActivity(), getString(R.string.checkin_id_tips));
            return;
        }
        switch (view.getId()) {
            case R.id.auth_photo_btn:
                //拍照认证
                RealNameDemoDialogFragment.newInstance().show(getActivity().getFragmentManager(), RealNameDemoDialogFragment.class.getSimpleName());
                break;
            case R.id.auth_authority_btn:
                //权威认证
                submitAuth();
                break;
        }
    }

    /**
     * Shows a loading dialog and branches on authFee; each listener ignores replies once the
     * fragment is detached and otherwise dismisses the dialog after handling the result.
     */
    public void submitAuth() {
        dialogsUtil.getLoadingBuilder("提交中");
        dialogsUtil.show();
        String sid = TaltatraApplication.getInstance().getUserInfo().getSid();
        String adSId = TaltatraApplication.getInstance().getUserInfo().getAdSId();
        // With a fee, payment starts only when the submit call returns state 1 with a bizSId;
        // other states go to showAuthStatusToast and a null reply shows the network toast.
        if (authFee > 0) {
            //先请求网络，提交用户信息（非拍照）
            nameAuthTask = new NameAuthTask(getActivity(), new NameAuthTask.NameAuthTaskListener() {
                @Override
                public void onResult(NameAuthRes res) {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    if (res != null) {
                        int state = res.state;
                        if (state == 1) {
                            startPayment(res.bizSId);
                        } else {
                            showAuthStatusToast(state);
                        }
                    } else {
                        ToastUtil.showToast(RealNameAuthFragment.this.getActivity(), "认证失败，请检查网络稍后再试");
                    }
                    dialogsUtil.dismiss();
                }
            });
            // Arguments are sid, adSId, type "2", name, ID and a null photo path, while the photo
            // result screen sends "1" with a file path; a new cached thread pool is made per call.
            nameAuthTask.executeOnExecutor(Executors.newCachedThreadPool(), sid, adSId, "2", realName, personalId, null);
        } else {
            //请求网络，提交权威认证
            nameAuthNowTask = new NameAuthNowTask(new NameAuthNowTask.NameAuthNowTaskListener() {
                @Override
                public void onResult(NameAuthNowRes res) {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    if (res != null) {
                        int state = res.state;
                        if (state == 1) {
                            // res.status decides the outcome: 1 broadcasts realNameStatus 1 and
                            // swaps in the status page with 88, which RealNameAuthStatusFragment
                            // shows as success; any other value only shows a failure toast.
                            if (res.status == 1) {
                                Intent statusIntent = new Intent("com.taltatra.nameauthstatus");
                                statusIntent.putExtra("realNameStatus", 1);
                                getActivity().sendBroadcast(statusIntent);
                                FragmentUtils.replaceFragment(RealNameAuthFragment.this, RealNameAuthStatusFragment.newInstance(88), false);
                            } else {
                                ToastUtil.showToast(RealNameAuthFragment.this.getActivity(), "认证失败");
                            }
                        } else {
                            showAuthStatusToast(state);
                        }
                    } else {
                        ToastUtil.showToast(RealNameAuthFragment.this.getActivity(), "认证失败，请检查网络稍后再试");
                    }
                    dialogsUtil.dismiss();
                }
            });
            nameAuthNowTask.executeOnExecutor(Executors.newCachedThreadPool(), sid, adSId, realName, personalId);
        }
    }

    /**
     * Maps server error states to toasts: -3 also broadcasts and closes the activity, -4 to -6
     * show specific messages, and any other value shows a generic failure.
     */
    private void showAuthStatusToast(int state) {
        switch (state) {
            case -3:
                ToastUtil.showToast(getActivity(), "该会员已经通过实名认证");
                //会员已经认证，需要把状态返回给上一个页面
                Intent statusIntent = new Intent("com.taltatra.nameauthstatus");
                // State -3 means the member is already verified, so this reports status 1.
                statusIntent.putExtra("realNameStatus", 1);
                getActivity().sendBroadcast(statusIntent);
                getActivity().finish();
                break;
            case -4:
                ToastUtil.showToast(getActivity(), "没有免费认证特权");
                break;
            case -5:
                ToastUtil.showToast(getActivity(), "身份证号码格式错误");
                break;
            case -6:
                ToastUtil.showToast(getActivity(), "该身份证已经认证");
                break;
            default:
                ToastUtil.showToast(getActivity(), "认证失败");
                break;
        }
    }

    /**
     * Only a state-1 reply sets authFee, labels the authority button and leaves the loading page
     * through showContentPage. isFree 1 forces the fee to 0 whatever res.fee holds; for example
     * isFree 1 with fee 20 gives authFee 0 and the free label.
     */
    private void loadAuthFee() {
        nameAuthFeeTask = new NameAuthFeeTask(new NameAuthFeeTask.NameAuthFeeTaskListener() {
            @Override
            public void onResult(NameAuthFeeRes res) {
                if (res != null) {
                    if (res.state == 1) {
                        authFee = res.isFree == 1 ? 0 : res.fee;
                        // MessageFormat formats the double fee as a number, so 20.0 appears as 20
                        // and 12.5 as 12.5.
                        authAuthorityBtn.setText(authFee > 0 ? MessageFormat.format(getString(R.string.realname_auth_authority_btn_text), authFee) : getString(R.string.realname_auth_authority_btn_free_text));
                        showContentPage();
                    }
                }
            }
        });
        nameAuthFeeTask.executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId());
    }

    /**
     * 启动支付
     *
     * @param bizSId
     */
    private void startPayment(String bizSId) {
        // The payment callback runs the status query only when status is 1; any other status does
        // nothing here.
        ChoosePayWayActivity.startPay(getBaseActivity(), 5, bizSId, "实名认证", "实名认证", authFee, new ChoosePayWayActivity.PayCallback() {
            @Override
            public void onPayResult(int payWay, final int status) {
                //支付成功获取认证的状态
                if (status == 1) {
                    String sid = TaltatraApplication.getInstance().getUserInfo().getSid();
                    String adSId = TaltatraApplication.getInstance().getUserInfo().getAdSId();
                    nameAuthStatusTask = new NameAuthStatusTask(new NameAuthStatusTask.NameAuthStatusTaskListener() {
                        @Override
                        public void onResult(NameAuthStatusRes res) {
                            if (getActivity() == null || !isAdded()) {
                                return;
                            }
                            if (res != null) {
                                // A null or non-state-1 reply changes nothing on screen. Otherwise
                                // the status is broadcast first, then 0 maps to the pending page
                                // (89), 1 to the success page (88), and anything else only shows a
                                // toast.
                                if (res.state == 1) {
                                    realNameStatus = res.realNameStatus;
                                    //认证状态传回上一个页面
                                    Intent statusIntent = new Intent("com.taltatra.nameauthstatus");
                                    statusIntent.putExtra("realNameStatus", realNameStatus);
                                    getActivity().sendBroadcast(statusIntent);
                                    if (realNameStatus == 0) {//审核中
                                        FragmentUtils.replaceFragment(RealNameAuthFragment.this, RealNameAuthStatusFragment.newInstance(89), false);
                                    } else if (realNameStatus == 1) {//审核通过
                                        FragmentUtils.replaceFragment(RealNameAuthFragment.this, RealNameAuthStatusFragment.newInstance(88), false);
                                    } else {
                                        ToastUtil.showToast(getBaseActivity(), "认证失败");
                                    }
                                }
                            }
                        }
                    });
                    nameAuthStatusTask.executeOnExecutor(Executors.newCachedThreadPool(), sid, adSId);
                    // onPaySuccess is called right after the query starts, without waiting for its
                    // answer.
                    TaltatraApplication.getInstance().onPaySuccess();
                }
            }
        });
    }
}
