/*
 * Wires a PayManageActivity to its layout with Butter Knife. The constructor finds the
 * reset-password and forget-password rows in the source view, casts them to RelativeLayout and
 * stores them on the target. Clicks on both rows go to the target's single onClick, which has to
 * tell them apart by view id. The row views are also kept here so unbind can remove their
 * listeners. unbind then clears the target's fields and may run only once per binding.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class PayManageActivity_ViewBinding implements Unbinder {
  private PayManageActivity target;

  private View viewResetPswRl;

  private View viewForgetPswRl;

  @UiThread
  public PayManageActivity_ViewBinding(final PayManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.resetPsw_rl, "field 'resetPswRl' and method 'onClick'");
    target.resetPswRl = Utils.castView(view, R.id.resetPsw_rl, "field 'resetPswRl'", RelativeLayout.class);
    viewResetPswRl = view;
    // The debouncing listener suppresses rapid repeat clicks before handing the event to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPsw_rl, "field 'forgetPswRl' and method 'onClick'");
    target.forgetPswRl = Utils.castView(view, R.id.forgetPsw_rl, "field 'forgetPswRl'", RelativeLayout.class);
    viewForgetPswRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManageActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPswRl = null;
    target.forgetPswRl = null;

    viewResetPswRl.setOnClickListener(null);
    viewResetPswRl = null;
    viewForgetPswRl.setOnClickListener(null);
    viewForgetPswRl = null;
  }
}
