/*
 * Binds the company field, the job field and the next button of RegisterCompleteInfoActivity, and
 * sends the button's debounced click to onViewClicked. unbind nulls the three fields and removes
 * the button's listener; it must be called once, and a second call throws.
 */
package com.calrizo.taltatra.context.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;

public class RegisterCompleteInfoActivity_ViewBinding implements Unbinder {
  private RegisterCompleteInfoActivity target;

  /**
   * Kept so unbind can remove the button's listener after the activity's button field has been
   * nulled.
   */
  private View viewNextHeliaoBtn;

  @UiThread
  public RegisterCompleteInfoActivity_ViewBinding(final RegisterCompleteInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRegisterCompanyEdt = Utils.findRequiredViewAsType(source, R.id.register_company_edt, "field 'mRegisterCompanyEdt'", ClearableEditText.class);
    target.mRegisterJobEdt = Utils.findRequiredViewAsType(source, R.id.register_job_edt, "field 'mRegisterJobEdt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.register_next_heliao_btn, "field 'mRegisterNextHeliaoBtn' and method 'onViewClicked'");
    target.mRegisterNextHeliaoBtn = Utils.castView(view, R.id.register_next_heliao_btn, "field 'mRegisterNextHeliaoBtn'", Button.class);
    viewNextHeliaoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterCompanyEdt = null;
    target.mRegisterJobEdt = null;
    target.mRegisterNextHeliaoBtn = null;

    viewNextHeliaoBtn.setOnClickListener(null);
    viewNextHeliaoBtn = null;
  }
}
