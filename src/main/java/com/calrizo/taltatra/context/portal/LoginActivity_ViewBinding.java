/*
 * Binds the login screen's views into LoginActivity's fields and routes their clicks to the
 * activity's single onClick. The constructor looks up every view by id and fails if any is missing
 * or has the wrong type. Each clickable view is also kept in a field of this class so unbind can
 * detach its listener. Calling unbind clears the activity fields, removes the listeners and drops
 * all references. A second unbind call throws.
 */
package com.calrizo.taltatra.context.portal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.AutoCompleteAndClearableEdittext;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view fields exist only so unbind can remove click listeners; the activity holds its own
   * typed references separately.
   */
  private View loginBtView;

  private View findPwdView;

  private View wechatLoginView;

  private View backView;

  private View registerView;

  private View agreePolicyView;

  private View inputLayoutView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception message if the id is absent from the source
    // layout.
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailEt'", AutoCompleteAndClearableEdittext.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onClick'");
    // castView checks the found view against the declared class and throws on a mismatch rather
    // than leaving a wrong-typed field.
    target.mLoginBt = Utils.castView(view, R.id.login_bt, "field 'mLoginBt'", Button.class);
    loginBtView = view;
    // Every listener calls the same target.onClick, so the activity must tell the views apart by
    // their id. The debouncing wrapper drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pwd, "field 'findPwdTv' and method 'onClick'");
    target.findPwdTv = Utils.castView(view, R.id.find_pwd, "field 'findPwdTv'", TextView.class);
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox is bound as a field only and gets no click listener.
    target.chbAgree = Utils.findRequiredViewAsType(source, R.id.chb_agree, "field 'chbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClick'");
    target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", Button.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.back, "field 'backTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.register, "field 'registerTv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the input container below bind only a click handler, with no activity field.
    view = Utils.findRequiredView(source, R.id.agree_policy, "method 'onClick'");
    agreePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input, "method 'onClick'");
    inputLayoutView = view;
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
    LoginActivity target = this.target;
    // Clearing target before anything else makes this the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEt = null;
    target.mPwdEt = null;
    target.mLoginBt = null;
    target.findPwdTv = null;
    target.chbAgree = null;
    target.wechatLogin = null;
    target.backTv = null;
    target.registerTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listener objects.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreePolicyView.setOnClickListener(null);
    agreePolicyView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
  }
}
