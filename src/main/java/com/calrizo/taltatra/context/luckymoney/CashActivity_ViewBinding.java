/*
 * Wires the cash screen's views into a CashActivity: the constructor looks up seven views by id
 * under the given root and stores them in the activity's fields. It routes clicks on the cash
 * button and the charge-help icon to the activity's onClick(View). unbind() undoes all of this and
 * may run only once per binding.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * Kept so unbind() can still detach the listener after the activity's cashBt field has been
   * nulled.
   */
  private View cashBtView;

  private View cashChargeHelpView;

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type, so a layout change fails here rather than as a later null.
    target.accountCashEt = Utils.findRequiredViewAsType(source, R.id.account_cash_et, "field 'accountCashEt'", EditText.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, R.id.card_no_et, "field 'cardNoEt'", EditText.class);
    target.moneyCashEt = Utils.findRequiredViewAsType(source, R.id.money_cash_et, "field 'moneyCashEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cash_bt, "field 'cashBt' and method 'onClick'");
    target.cashBt = Utils.castView(view, R.id.cash_bt, "field 'cashBt'", Button.class);
    cashBtView = view;
    // The debouncing listener ignores rapid repeat clicks. Both listeners pass the clicked view,
    // so onClick must tell the button from the help icon by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cashTvHint = Utils.findRequiredViewAsType(source, R.id.cash_tv_hint, "field 'cashTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_charge_help_iv, "field 'cashChargeHelpIv' and method 'onClick'");
    target.cashChargeHelpIv = Utils.castView(view, R.id.cash_charge_help_iv, "field 'cashChargeHelpIv'", ImageView.class);
    cashChargeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registerRl = Utils.findRequiredViewAsType(source, R.id.register_rl, "field 'registerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // Clearing target first makes any second call throw, so the fields are cleared and listeners
    // removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountCashEt = null;
    target.cardNoEt = null;
    target.moneyCashEt = null;
    target.cashBt = null;
    target.cashTvHint = null;
    target.cashChargeHelpIv = null;
    target.registerRl = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    cashBtView.setOnClickListener(null);
    cashBtView = null;
    cashChargeHelpView.setOnClickListener(null);
    cashChargeHelpView = null;
  }
}
