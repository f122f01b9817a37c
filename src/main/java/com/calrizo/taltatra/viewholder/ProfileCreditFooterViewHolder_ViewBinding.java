/*
 * Connects ProfileCreditFooterViewHolder to its btn_view button, assigning the field and routing
 * clicks to onViewClicked, and undoes both on unbind.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class ProfileCreditFooterViewHolder_ViewBinding implements Unbinder {
  private ProfileCreditFooterViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View clickView;

  @UiThread
  public ProfileCreditFooterViewHolder_ViewBinding(final ProfileCreditFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_view, "field 'btnView' and method 'onViewClicked'");
    target.btnView = Utils.castView(view, R.id.btn_view, "field 'btnView'", Button.class);
    clickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
    // which limits duplicate requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCreditFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnView = null;

    // Removing the listener stops later clicks from reaching a holder whose btnView is already
    // null.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
