/*
 * Loads MyEquitInfo through MyEquitModel, unwraps the response, ties the subscription to the
 * fragment lifecycle and delivers results on the main thread. On success the base class sets the
 * page state from the data, and then the subclass fills the bound container. The more button only
 * forwards to the subclass, so each subclass supplies just the filling and the navigation.
 */
package com.calrizo.taltatra.context.more;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.MyEquitModel;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.LoadingPager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseMyEquitFragment extends BaseLoadingFragment {

  @BindView(R.id.ll_container) LinearLayout container;
  @BindView(R.id.bt_more) Button btMore;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_base_my_equite;
  }

  @Override protected void loadData() {
    // Order matters: observeOn comes last, so showError and onResult run on the main thread, where
    // they change views.
    MyEquitModel.fetchMyEquit()
        .compose(RxHelper.<MyEquitInfo>unwrapResult())
        .compose(this.<MyEquitInfo>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscribe<MyEquitInfo>() {
          @Override public void showError(String msg) {
            // On failure it shows the error page (a tap loads again) and the message in a toast.
            loadingPager.showPagerView(LoadingPager.STATE_ERROR);
            ToastUtil.showToast(hostContext, msg);
          }

          @Override public void onResult(MyEquitInfo myEquitInfo) {
            // The page state is set from the data before the container is filled, and both steps
            // get the same object.
            showPageByData(myEquitInfo);
            showEquitInfo(myEquitInfo);
          }

          @Override public void onComplete() {

          }
        });
  }

  private void showEquitInfo(MyEquitInfo equitInfo) {
    fillEquitContainer(container, equitInfo);
  }

  /**
   * Called once per successful load with the bound ll_container. Nothing here empties the
   * container first, so any clearing before adding views is the implementation's job.
   */
  protected abstract void fillEquitContainer(LinearLayout container, MyEquitInfo equitInfo);

  protected abstract void goToMore();

  /**
   * A click on bt_more does nothing itself and defers to the subclass's goToMore.
   */
  @OnClick(R.id.bt_more) public void onViewClicked() {
    goToMore();
  }

}
