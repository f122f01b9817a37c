/*
 * Connects RealNameDemoDialogFragment to its layout. The constructor looks up the dialog button,
 * stores it in the fragment's field and sends its clicks to onClick(). unbind() undoes both steps
 * once and rejects any later call.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class RealNameDemoDialogFragment_ViewBinding implements Unbinder {
  private RealNameDemoDialogFragment target;

  /**
   * Kept so that unbind can detach the listener after the fragment field has been cleared.
   */
  private View dialogBtnView;

  @UiThread
  public RealNameDemoDialogFragment_ViewBinding(final RealNameDemoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a missing button fails at bind time
    // instead of later.
    view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'dialogBtn' and method 'onClick'");
    target.dialogBtn = Utils.castView(view, R.id.dialog_btn, "field 'dialogBtn'", Button.class);
    dialogBtnView = view;
    // The debouncing listener drops rapid repeat taps, so the event is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameDemoDialogFragment target = this.target;
    // Nulling target first marks the binding as spent, which is how this guard detects a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBtn = null;

    dialogBtnView.setOnClickListener(null);
    dialogBtnView = null;
  }
}
