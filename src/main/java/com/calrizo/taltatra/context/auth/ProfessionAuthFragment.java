/*
 * Shows the profession-auth payment page. Tapping pay opens ChoosePayWayActivity with fixed order
 * arguments and the current user's sid. When that reports payResult 1, the fragment asks the
 * server whether payment was recorded; if so, it posts ProfessionAuthStatusChangeEvent and moves
 * the host activity on to ChooseWayFragment. The upgrade link opens MemberUpgradeActivity instead.
 */
package com.calrizo.taltatra.context.auth;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.BasePayBean;
import com.calrizo.taltatra.bean.ProfessionAuthStatusChangeEvent;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.AuthModle;
import com.calrizo.taltatra.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ProfessionAuthFragment extends BaseLoadingFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profession_auth;
    }

    @Override
    protected void loadData() {
        // No data is fetched here; the content page is shown straight away.
        showContentPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set each time the fragment resumes, not only on first load.
        setTitleText("职业认证");
    }

    @OnClick({R.id.bt_pay, R.id.tv_upgrade_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                startPay(TaltatraApplication.getInstance().getUserInfo().getSid());
                break;
            case R.id.tv_upgrade_link:
                startActivityAnimated(new Intent(getActivity(), MemberUpgradeActivity.class));
                break;
        }
    }

    private void startPay(String sid) {
        // Passes fixed order arguments with the given sid; only payResult 1 triggers any further
        // work.
        ChoosePayWayActivity.startPay(getActivity(), 9, sid, "职业认证", "职业认证", 50.0, new ChoosePayWayActivity.PayCallback() {
            @Override
            public void onPayResult(int payType, int payResult) {
                // Payment is checked with the server. If hasPay is true, it shows a success toast,
                // posts the event and opens ChooseWayFragment; if false, it shows a failure toast.
                if (payResult == 1) {
                    //是否已支付
                    AuthModle.fetchBasePay()
                            .compose(RxHelper.unwrapResult())
                            .subscribe(new RxSubscribe<BasePayBean>() {
                                @Override
                                public void showError(String error) {
                                    showToast(error);
                                }

                                @Override
                                public void onResult(BasePayBean basePayBean) {
                                    if (basePayBean.isHasPay()) {
                                        ToastUtil.showToast(getContext(), "支付成功");
                                        EventBus.getDefault().post(new ProfessionAuthStatusChangeEvent());
                                        // As in ChooseWayFragment, the host must be
                                        // ProfessionAuthActivity for this cast.
                                        ProfessionAuthActivity activity = (ProfessionAuthActivity) getBaseActivity();
                                        activity.switchFragment(ChooseWayFragment.newInstance());
                                    } else {
                                        ToastUtil.showToast(getContext(), "支付失败");
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // Runs right after subscribing, for every payResult of 1, whatever the server
                    // check later reports.
                    TaltatraApplication.getInstance().onPaySuccess();
                }
            }
        });
    }
}
