/*
 * Connects ForgetPayPasswordActivity to its layout by fetching the account and password inputs,
 * the confirm button and the visibility icon. Clicks on the button and the icon both go to the
 * same onClick(View), which has to separate them by the view it receives. unbind() reverses all of
 * it, once.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPayPasswordActivity target;

  private View sureBtView;

  /**
   * Like sureBtView, kept only so unbind() can remove the listener after the activity's field is
   * cleared.
   */
  private View pwdisvisibleView;

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(final ForgetPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_bt, "field 'sureBt' and method 'onClick'");
    target.sureBt = Utils.castView(view, R.id.sure_bt, "field 'sureBt'", Button.class);
    sureBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for the second clickable lookup; its earlier value is already saved
    // in sureBtView.
    view = Utils.findRequiredView(source, R.id.pwdisvisible_iv, "field 'pwdisvisibleIv' and method 'onClick'");
    target.pwdisvisibleIv = Utils.castView(view, R.id.pwdisvisible_iv, "field 'pwdisvisibleIv'", ImageView.class);
    pwdisvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clears means a repeated unbind() fails fast instead of touching
    // stale fields.
    this.target = null;

    target.accountEt = null;
    target.pswEt = null;
    target.sureBt = null;
    target.pwdisvisibleIv = null;

    sureBtView.setOnClickListener(null);
    sureBtView = null;
    pwdisvisibleView.setOnClickListener(null);
    pwdisvisibleView = null;
  }
}
