/*
 * Lets the user pick which kind of proof to upload for profession authentication. It first asks
 * the server for the current job-auth state. If a picture was already sent and the status is -1 or
 * 0, the host ProfessionAuthActivity switches to a status screen; otherwise the five choice
 * buttons stay. A tap on a button maps its view id to a material type and opens the upload screen
 * with it.
 */
package com.calrizo.taltatra.context.auth;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.JobAuthBean;
import com.calrizo.taltatra.bean.ProfessionAuthResultBean;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.AuthModle;
import com.calrizo.taltatra.view.TextView;

public class ChooseWayFragment extends BaseLoadingFragment {
    @BindView(R.id.choose_card)
    TextView chooseCard;
    @BindView(R.id.choose_job)
    TextView chooseJob;
    @BindView(R.id.choose_work)
    TextView chooseWork;
    @BindView(R.id.choose_email)
    TextView chooseEmail;
    @BindView(R.id.choose_business)
    TextView chooseBusiness;
    /**
     * Holds the status from the latest server reply, set in onResult before the status check runs.
     */
    private int jobAuthStatus;

    public static ChooseWayFragment newInstance() {
        return new ChooseWayFragment();
    }

    /**
     * Maps a server status to a status-screen code: -1 gives 77 and 0 gives 66. Any other value
     * returns without changing the screen.
     */
    private void showAuthStatus(int status) {
        int statusCode;
        switch (status) {
            case -1:
                //审核未通过
                statusCode = 77;
                break;
            case 0:
                //材料已提交
                statusCode = 66;
                break;
            default:
                return;
        }
        ProfessionAuthActivity activity = (ProfessionAuthActivity) getBaseActivity();
        activity.switchFragment(ProfessionAuthStatusFragment.newInstance(statusCode));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_way;
    }

    @Override
    protected void loadData() {
        setTitleText("职业认证");

        // The reply is unwrapped, then bound to this fragment's lifecycle so the callbacks stop
        // once the fragment is gone.
        AuthModle.fetchJobAuth()
                .compose(RxHelper.unwrapResult())
                .compose(this.bindToLifecycle())
                .subscribe(new RxSubscribe<JobAuthBean>() {
                    @Override
                    public void showError(String error) {
                        // On failure the choices are still shown, so the user can pick a way
                        // despite the error.
                        showContentPage();
                        showToast(error);
                    }

                    @Override
                    public void onResult(JobAuthBean jobAuthBean) {
                        ProfessionAuthResultBean resultBean = jobAuthBean.getJobAuth();
                        jobAuthStatus = resultBean.getAuthStatus();
                        showContentPage();

                        // Only a non-empty picture URL lets the stored status choose the screen.
                        // For example, status 0 with a URL opens the status screen with 66.
                        // Without a URL, 2 is passed, which falls to the default branch and keeps
                        // the choices.
                        if (!TextUtils.isEmpty(resultBean.getPicUrl())) {
                            showAuthStatus(jobAuthStatus);
                        } else {
                            showAuthStatus(2);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.choose_card, R.id.choose_job, R.id.choose_work, R.id.choose_email, R.id.choose_business})
    public void onViewClicked(View view) {
        // choose_card has no case, so it keeps the initial 0. The others map to 1 through 4; for
        // example, choose_email gives 3.
        int materialType = 0;
        switch (view.getId()) {
            case R.id.choose_job:
                //在职证明
                materialType = 1;
                break;
            case R.id.choose_work:
                //工作证照片
                materialType = 2;
                break;
            case R.id.choose_email:
                //企业邮箱
                materialType = 3;
                break;
            case R.id.choose_business:
                //营业执照
                materialType = 4;
                break;
        }
        // The host must be ProfessionAuthActivity, or this cast throws.
        ProfessionAuthActivity activity = (ProfessionAuthActivity) getBaseActivity();
        activity.switchFragment(UploadingMaterialFragment.newInstance(materialType));
    }
}
