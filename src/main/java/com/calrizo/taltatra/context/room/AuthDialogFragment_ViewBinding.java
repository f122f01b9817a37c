/*
 * Wires AuthDialogFragment's four views from a root view and routes taps on the button to the
 * fragment's onClick, then undoes both on unbind. The button view is kept in its own field so
 * unbind can remove its listener after the fragment's fields are cleared.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class AuthDialogFragment_ViewBinding implements Unbinder {
  private AuthDialogFragment target;

  private View dialogBtnView;

  @UiThread
  public AuthDialogFragment_ViewBinding(final AuthDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogIcon = Utils.findRequiredViewAsType(source, R.id.dialog_icon, "field 'dialogIcon'", ImageView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'dialogBtn' and method 'onClick'");
    target.dialogBtn = Utils.castView(view, R.id.dialog_btn, "field 'dialogBtn'", Button.class);
    dialogBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap does not start AuthActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthDialogFragment target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogIcon = null;
    target.dialogContent = null;
    target.dialogBtn = null;
    target.dialogTitle = null;

    // Removing the listener drops its reference to the fragment.
    dialogBtnView.setOnClickListener(null);
    dialogBtnView = null;
  }
}
