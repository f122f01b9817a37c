/*
 * Binds RealNameAuthPhotoResultFragment's photo view and submit button by id and routes submit
 * clicks to onViewClicked through a listener that drops rapid repeats; unbind clears the fields
 * and the listener and throws if called twice.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class RealNameAuthPhotoResultFragment_ViewBinding implements Unbinder {
  private RealNameAuthPhotoResultFragment target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View submitBtnView;

  @UiThread
  public RealNameAuthPhotoResultFragment_ViewBinding(
      final RealNameAuthPhotoResultFragment target, View source) {
    this.target = target;

    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthPhotoResultFragment target = this.target;
    // target becomes null on the first unbind, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
