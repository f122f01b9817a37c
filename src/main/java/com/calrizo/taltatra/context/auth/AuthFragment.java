/*
 * Shows the user's real-name and profession verification states as two buttons and opens the
 * matching screen when one is tapped. loadData sets the name button from cached user info right
 * away, then asks the server, and updateAuthState overwrites both buttons, the stored statuses and
 * the help link when the answer arrives. The fragment is on the event bus from onCreate to
 * onDestroy, and a profession status change event runs loadData again. Click handling passes the
 * last fetched statuses on to the next activity.
 */
package com.calrizo.taltatra.context.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.AuthInfoBean;
import com.calrizo.taltatra.bean.ProfessionAuthStatusChangeEvent;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.AuthModle;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.LoadingPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人认证状态
 */
public class AuthFragment extends BaseLoadingFragment {
    @BindView(R.id.bt_nameAuth)
    Button btNameAuth;
    @BindView(R.id.bt_professionAuth)
    Button btProfessionAuth;

    public static AuthFragment newInstance() {
        return new AuthFragment();
    }

    /**
     * Stays null until a fetch succeeds; the help click checks for this.
     */
    private String helpUrl;
    /**
     * Stays 0 until the first successful fetch and is passed unchanged to the profession screen.
     */
    private int jobAuthStatus;//职业认证状态
    /**
     * Static, so every instance shares it; -1 means no fetch has succeeded yet, and it is passed
     * to the real-name screen.
     */
    public static int realNameStatus = -1;//实名认证状态
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_auth;
    }

    @Override
    protected void loadData() {
        // Resets the label before the request so a reload starts from the plain wording.
        btProfessionAuth.setText("职业认证");
        // unwrapResult turns the response into an AuthInfoBean. Success fills the buttons and
        // shows the content page; failure shows the message and switches the pager to its error
        // state.
        AuthModle.fetchAuthInfo().compose(RxHelper.<AuthInfoBean>unwrapResult()).subscribe(new RxSubscribe<AuthInfoBean>() {
            @Override
            public void onResult(AuthInfoBean authInfoBean) {
                updateAuthState(authInfoBean);
                showContentPage();
            }

            @Override
            public void showError(final String msg) {
                showToast(msg);
                loadingPager.showPagerView(LoadingPager.STATE_ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
        // Gives the name button a first state from cached user info; updateAuthState replaces it
        // with the server's status once the fetch succeeds.
        if (TaltatraApplication.getInstance().getUserInfo().isRealName()) {
            btNameAuth.setText("实名已认证");
            btNameAuth.setEnabled(false);
        } else {
            btNameAuth.setText("实名认证");
            btNameAuth.setEnabled(true);
        }
    }

    private void updateAuthState(AuthInfoBean authInfoBean) {
        realNameStatus = authInfoBean.getRealNameStatus();
        jobAuthStatus = authInfoBean.getJobAuthStatus();
        // Only -4 and -5 keep their value and pick the info-change label; any other status, e.g.
        // 0, maps to -1 and picks the plain profession label.
        int afterAuthStatus = !(jobAuthStatus == -5 || jobAuthStatus == -4) ? -1 : jobAuthStatus;
        String authState = afterAuthStatus == -1 ? "职业认证" : "职业信息变更";
        // Runs before the real-name switch, which may disable this button again. For example,
        // jobAuthStatus 2 with realNameStatus 0 enables it here, but it ends up disabled.
        switch (jobAuthStatus) {
            case 1:
                btProfessionAuth.setText("职业已认证");
                btProfessionAuth.setEnabled(false);
                break;
            default:
                btProfessionAuth.setText(authState);
                btProfessionAuth.setEnabled(true);
        }
        // 未实名认证成功时职业认证按钮不可用
        switch (realNameStatus) {
            case 0:
                btNameAuth.setText("审核中");
                btNameAuth.setEnabled(false);
                btProfessionAuth.setEnabled(false);
                break;
            // Only here is the profession button left as the switch above set it.
            case 1:
                btNameAuth.setText("实名已认证");
                btNameAuth.setEnabled(false);
                break;
            default:
                btNameAuth.setText("实名认证");
                btNameAuth.setEnabled(true);
                btProfessionAuth.setEnabled(false);
                break;
        }
        this.helpUrl = authInfoBean.getHelp_url();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets loadData touch the buttons from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfessionAuthStatusChangeEvent event) {
        loadData();
    }

    @OnClick({R.id.bt_nameAuth, R.id.bt_professionAuth,R.id.tv_auth_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_nameAuth:
                RealNameAuthActivity.start(getActivity(),realNameStatus);
                break;
            case R.id.bt_professionAuth:
                ProfessionAuthActivity.start(getActivity(), jobAuthStatus);
                break;
            case R.id.tv_auth_help:
                // helpUrl is null before a successful fetch, or empty if the server sends none;
                // both cases show a toast and open nothing.
                if (TextUtils.isEmpty(helpUrl)) {
                    ToastUtil.showToast(getContext(), "链接为空");
                } else {
                    WebViewForShow.start(getActivity(), "认证的作用", helpUrl);
                }
                break;
        }
    }
}
