/*
 * Connects PerfectUserInfoActivity to its layout. The constructor resolves ten views into the
 * activity's fields and sends clicks on the close image, the resend button and the submit button
 * to onViewClicked through debouncing listeners. unbind nulls every one of those fields and
 * detaches the three listeners. The activity's TimeCount checks resendCodeBtn for null, which is
 * the state unbind leaves it in.
 */
package com.calrizo.taltatra.context.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;

public class PerfectUserInfoActivity_ViewBinding implements Unbinder {
  private PerfectUserInfoActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View closeImgView;

  private View resendCodeView;

  private View perfectSureView;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(final PerfectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description; castView then checks the
    // type, so a wrong view class in the layout also fails at bind time.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that need
    // no click listener.
    target.registerMobileEdt = Utils.findRequiredViewAsType(source, R.id.register_mobile_edt, "field 'registerMobileEdt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.resend_code_btn, "field 'resendCodeBtn' and method 'onViewClicked'");
    target.resendCodeBtn = Utils.castView(view, R.id.resend_code_btn, "field 'resendCodeBtn'", Button.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registerAuthEdt = Utils.findRequiredViewAsType(source, R.id.register_auth_edt, "field 'registerAuthEdt'", ClearableEditText.class);
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.real_name_edt, "field 'realNameEdt'", ClearableEditText.class);
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfo'", LinearLayout.class);
    target.perfectCompany = Utils.findRequiredViewAsType(source, R.id.perfect_company, "field 'perfectCompany'", ClearableEditText.class);
    target.perfectPosition = Utils.findRequiredViewAsType(source, R.id.perfect_position, "field 'perfectPosition'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.perfect_sure, "field 'perfectSure' and method 'onViewClicked'");
    target.perfectSure = Utils.castView(view, R.id.perfect_sure, "field 'perfectSure'", Button.class);
    perfectSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectUserInfoActivity target = this.target;
    // unbind may run once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.registerMobileEdt = null;
    target.resendCodeBtn = null;
    target.registerAuthEdt = null;
    target.realNameEdt = null;
    target.baseInfo = null;
    target.perfectCompany = null;
    target.perfectPosition = null;
    target.perfectSure = null;
    target.rootLl = null;

    // Each anonymous listener captured the activity, so removing them stops the views from
    // referencing the released activity.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    perfectSureView.setOnClickListener(null);
    perfectSureView = null;
  }
}
