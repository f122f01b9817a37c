/*
 * Binds the pay-password screen's two password inputs, confirm button and mismatch error text into
 * the activity's fields, and sends confirm-button taps to its onClick. Each lookup throws if the
 * id is missing or the view has another type. unbind clears all of it and may run only once.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View sureBtView;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.setPswEt, "field 'pswEt'", EditText.class);
    target.surePswEt = Utils.findRequiredViewAsType(source, R.id.ensureSetPswEt, "field 'surePswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureBt, "field 'sureBt' and method 'onClick'");
    target.sureBt = Utils.castView(view, R.id.sureBt, "field 'sureBt'", Button.class);
    sureBtView = view;
    // The debouncing listener ignores taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.pswNotMatchPreviousErrorTv = Utils.findRequiredViewAsType(source, R.id.pswNotMatchPreviousErrorTv, "field 'pswNotMatchPreviousErrorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswEt = null;
    target.surePswEt = null;
    target.sureBt = null;
    target.pswNotMatchPreviousErrorTv = null;

    // Runs before sureBtView is nulled, so the listener is detached from the still-held view.
    sureBtView.setOnClickListener(null);
    sureBtView = null;
  }
}
