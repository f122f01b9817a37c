/*
 * Looks up the dialog's close button, pager and dot row under a given root view and stores them in
 * the fragment's fields. The close button gets a debouncing click listener that calls
 * onViewClicked. unbind clears target before anything else, so calling it a second time throws.
 */
package com.calrizo.taltatra.context.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class CreditDialogFragment_ViewBinding implements Unbinder {
  private CreditDialogFragment target;

  /**
   * The close button is held here so unbind can still detach its listener after the target's field
   * is nulled.
   */
  private View viewCloseImgBtn;

  @UiThread
  public CreditDialogFragment_ViewBinding(final CreditDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this field and method description in its message if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.ib_credit_close, "field 'mCloseImgBtn' and method 'onViewClicked'");
    target.mCloseImgBtn = Utils.castView(view, R.id.ib_credit_close, "field 'mCloseImgBtn'", ImageButton.class);
    viewCloseImgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'mLayoutDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImgBtn = null;
    target.mViewPager = null;
    target.mLayoutDots = null;

    viewCloseImgBtn.setOnClickListener(null);
    viewCloseImgBtn = null;
  }
}
