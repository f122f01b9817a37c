/*
 * Connects an InputPayPasswordActivity's view fields to views found under a given root view, and
 * later undoes that link. The constructor looks up the password grid, tip text and confirm button,
 * and routes debounced clicks on the button to target.onClick(). unbind() clears all of them and
 * may run only once.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;
import com.jungly.gridpasswordview.GridPasswordView;

public class InputPayPasswordActivity_ViewBinding implements Unbinder {
  private InputPayPasswordActivity target;

  private View sureBtView;

  @UiThread
  public InputPayPasswordActivity_ViewBinding(final InputPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", GridPasswordView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureBt, "field 'sureBt' and method 'onClick'");
    target.sureBt = Utils.castView(view, R.id.sureBt, "field 'sureBt'", Button.class);
    sureBtView = view;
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
    InputPayPasswordActivity target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.tipTv = null;
    target.sureBt = null;

    // The listener is detached through the saved view, because target.sureBt has already been set
    // to null above.
    sureBtView.setOnClickListener(null);
    sureBtView = null;
  }
}
