/*
 * Connects SignDialogFragment to its dialog views. The constructor assigns tv_red_tip to tvRedTip
 * and makes the button call onClick through a debouncing listener. unbind reverses this and can
 * run only once.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class SignDialogFragment_ViewBinding implements Unbinder {
  private SignDialogFragment target;

  private View sourceView;

  @UiThread
  public SignDialogFragment_ViewBinding(final SignDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id.
    target.tvRedTip = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'tvRedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    sourceView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final SignDialogFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedTip = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
