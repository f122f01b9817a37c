/*
 * Connects RealNameAuthFragment to its layout. The constructor looks up the two inputs and two
 * buttons by id and stores them in the fragment's fields. Both buttons forward clicks to
 * onViewClicked with the clicked view, which the fragment switches on by id. unbind reverses this
 * and may run only once.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;

public class RealNameAuthFragment_ViewBinding implements Unbinder {
  private RealNameAuthFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View photoBtnView;

  private View authorityBtnView;

  @UiThread
  public RealNameAuthFragment_ViewBinding(final RealNameAuthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout.
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.real_name_edt, "field 'realNameEdt'", EditText.class);
    target.personalIdEdt = Utils.findRequiredViewAsType(source, R.id.personal_id_edt, "field 'personalIdEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.auth_photo_btn, "field 'authPhotoBtn' and method 'onViewClicked'");
    target.authPhotoBtn = Utils.castView(view, R.id.auth_photo_btn, "field 'authPhotoBtn'", Button.class);
    photoBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_authority_btn, "field 'authAuthorityBtn' and method 'onViewClicked'");
    target.authAuthorityBtn = Utils.castView(view, R.id.auth_authority_btn, "field 'authAuthorityBtn'", Button.class);
    authorityBtnView = view;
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
    RealNameAuthFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameEdt = null;
    target.personalIdEdt = null;
    target.authPhotoBtn = null;
    target.authAuthorityBtn = null;

    photoBtnView.setOnClickListener(null);
    photoBtnView = null;
    authorityBtnView.setOnClickListener(null);
    authorityBtnView = null;
  }
}
