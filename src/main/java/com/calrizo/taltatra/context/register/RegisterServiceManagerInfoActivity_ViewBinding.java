/*
 * Binds the seven display views of RegisterServiceManagerInfoActivity and routes clicks on the QR
 * image and the job button to one onViewClicked(View), which switches on the view id. The job
 * button is looked up only for its click and has no activity field. unbind nulls the fields first,
 * then removes both listeners through the references kept here; a second call throws.
 */
package com.calrizo.taltatra.context.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class RegisterServiceManagerInfoActivity_ViewBinding implements Unbinder {
  private RegisterServiceManagerInfoActivity target;

  /**
   * Both view fields exist so unbind can still reach the clickable views: the job button has no
   * activity field, and the QR field is nulled before the listeners are removed.
   */
  private View viewQrCode;

  private View viewJobHeliaoBtn;

  @UiThread
  public RegisterServiceManagerInfoActivity_ViewBinding(
      final RegisterServiceManagerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRegisterTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'mRegisterTitle'", TextView.class);
    target.mRegisterManagerAvatar = Utils.findRequiredViewAsType(source, R.id.register_manager_avatar, "field 'mRegisterManagerAvatar'", ImageView.class);
    target.mRegisterManagerInfo = Utils.findRequiredViewAsType(source, R.id.register_manager_info, "field 'mRegisterManagerInfo'", TextView.class);
    // The QR image is both a field and a click source, so it is looked up with findRequiredView
    // and cast separately rather than with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.register_manager_qr_code, "field 'mRegisterManagerQrCode' and method 'onViewClicked'");
    target.mRegisterManagerQrCode = Utils.castView(view, R.id.register_manager_qr_code, "field 'mRegisterManagerQrCode'", ImageView.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onViewClicked picks its action from the
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.mRegisterManagerTip = Utils.findRequiredViewAsType(source, R.id.register_manager_tip, "field 'mRegisterManagerTip'", TextView.class);
    target.mRegisterManagerWechatNumber = Utils.findRequiredViewAsType(source, R.id.register_manager_wechat_number, "field 'mRegisterManagerWechatNumber'", TextView.class);
    target.mRegisterManagerDesc = Utils.findRequiredViewAsType(source, R.id.register_manager_desc, "field 'mRegisterManagerDesc'", TextView.class);
    // The lookup still throws at bind time if the id is missing, even though no field is filled
    // from it.
    view = Utils.findRequiredView(source, R.id.register_job_heliao_btn, "method 'onViewClicked'");
    viewJobHeliaoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterServiceManagerInfoActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps the second call from
    // dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterTitle = null;
    target.mRegisterManagerAvatar = null;
    target.mRegisterManagerInfo = null;
    target.mRegisterManagerQrCode = null;
    target.mRegisterManagerTip = null;
    target.mRegisterManagerWechatNumber = null;
    target.mRegisterManagerDesc = null;

    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewJobHeliaoBtn.setOnClickListener(null);
    viewJobHeliaoBtn = null;
  }
}
