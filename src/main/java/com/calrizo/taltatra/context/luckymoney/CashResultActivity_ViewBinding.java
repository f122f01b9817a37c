/*
 * Binds CashResultActivity's two input fields and its cash button from a root view, and forwards
 * button clicks to the activity's no-argument onClick(). unbind() clears those fields and the
 * listener, and throws if called a second time.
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

public class CashResultActivity_ViewBinding implements Unbinder {
  private CashResultActivity target;

  /**
   * Held so unbind() can reach the button after the activity's cashBt field has been nulled.
   */
  private View cashBtView;

  @UiThread
  public CashResultActivity_ViewBinding(final CashResultActivity target, View source) {
    this.target = target;

    View view;
    target.accountCashEt = Utils.findRequiredViewAsType(source, R.id.account_cash_et, "field 'accountCashEt'", EditText.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, R.id.card_no_et, "field 'cardNoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cash_bt, "field 'cashBt' and method 'onClick'");
    target.cashBt = Utils.castView(view, R.id.cash_bt, "field 'cashBt'", Button.class);
    cashBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bindings, the clicked view is not passed on; this is the only view here
        // with a listener.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountCashEt = null;
    target.cardNoEt = null;
    target.cashBt = null;

    cashBtView.setOnClickListener(null);
    cashBtView = null;
  }
}
