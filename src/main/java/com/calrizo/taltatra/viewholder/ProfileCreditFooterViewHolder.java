/*
 * Shows a footer button under a profile's credit section whose action depends on a permission
 * state, and sends the matching request to the server. bindState stores the state and sets the
 * button's visibility and label. A click then reads that stored state to choose between fetching
 * the certification image URL and submitting a request to view it. Both requests go through the
 * supplied fragment's lifecycle binding, progress dialog and toasts, so the fragment must be
 * attached when the button is clicked.
 */
package com.calrizo.taltatra.viewholder;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.URLBean;
import com.calrizo.taltatra.context.archives.ViewImageForProfessionalActivity;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.ProfileModle;
import com.calrizo.taltatra.utils.LayoutUtil;
import com.calrizo.taltatra.view.Button;

import io.reactivex.Observable;

public class ProfileCreditFooterViewHolder extends BaseHolder<Integer> {
    @BindView(R.id.btn_view)
    Button btnView;
    /**
     * Last value passed to bindState; onViewClicked branches on it, so bindState must run before
     * the button can be clicked.
     */
    private Integer state;
    private String profileId;
    private BaseLoadingFragment loadingFragment;

    /**
     * profileId identifies whose certification is fetched or requested. loadingFragment supplies
     * the progress dialog, toasts, lifecycle binding and host activity.
     */
    public ProfileCreditFooterViewHolder(BaseLoadingFragment loadingFragment, String profileId) {
        this.profileId = profileId;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public View createView() {
        View view = LayoutUtil.inflate(R.layout.profile_credit_footer_item);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * -1 hides the button. 1 (has permission) labels it for viewing the original certification. 2
     * (no permission) labels it for applying to view it. Any other value leaves visibility and
     * text as the previous binding set them.
     */
    public void bindState(Integer state) {
        this.state = state;
        switch (state) {
            case -1:
                btnView.setVisibility(View.GONE);
                break;
            case 1://拥有权限
                btnView.setVisibility(View.VISIBLE);
                btnView.setText("查看职业认证原件");
                break;
            case 2://无权限
                btnView.setVisibility(View.VISIBLE);
                btnView.setText("申请查看职业认证原件");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_view)
    public void onViewClicked() {
        Observable observable;
        RxSubscribe subscribe;
        // Only states 1 and 2 start a request; any other state returns before subscribing, so no
        // dialog is shown.
        switch (state) {
            case 1:
                loadingFragment.showProgressDialog();

                // The response passes through RxHelper.unwrapResult before reaching onResult, and
                // bindToLifecycle ties the subscription to the fragment.
                observable = ProfileModle.
                        getCertificationImageUrl(profileId)
                        .compose(RxHelper.unwrapResult())
                        .compose(loadingFragment.bindToLifecycle());

                subscribe = new RxSubscribe<URLBean>() {
                    @Override
                    public void onResult(URLBean urlBean) {
                        loadingFragment.dismissProgressDialog();
                        String url = urlBean.getUrl();
                        // A null or empty URL is reported with a toast instead of opening the
                        // image viewer; the dialog is already dismissed either way.
                        if (TextUtils.isEmpty(url)) {
                            loadingFragment.showToast("档案原图链接为空");
                            return;
                        }
                        ViewImageForProfessionalActivity.start(loadingFragment.getActivity(), url);
                    }

                    @Override
                    public void showError(String msg) {
                        loadingFragment.dismissProgressDialog();
                        loadingFragment.showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                };

                break;

            case 2:
                loadingFragment.showProgressDialog();

                observable = ProfileModle.applyViewCertification(2, profileId)
                        .compose(RxHelper.unwrapResult())
                        .compose(loadingFragment.bindToLifecycle());

                subscribe = new RxSubscribe<String>() {
                    @Override
                    public void showError(String msg) {
                        loadingFragment.showToast(msg);
                        loadingFragment.dismissProgressDialog();
                    }

                    @Override
                    public void onResult(String s) {
                        // Success only confirms that the request was sent; the button label stays
                        // as bindState set it.
                        loadingFragment.showToast("申请查看请求已发送");
                        loadingFragment.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                break;

            default:
                return;
        }
        observable.subscribe(subscribe);
    }
}
