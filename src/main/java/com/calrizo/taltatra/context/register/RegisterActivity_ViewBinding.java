/*
 * Wires the register screen's layout into RegisterActivity through ButterKnife's Unbinder
 * contract. The constructor finds each view in source by id and casts it into the matching
 * activity field. For each clickable view it also installs a debouncing listener that passes the
 * clicked view to the activity's single onClick(View), which has to tell the views apart by id.
 * unbind must run once, after the constructor; a second call throws.
 */
package com.calrizo.taltatra.context.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;
import com.calrizo.taltatra.view.TextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views are written into; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Each view* field keeps one clickable view so unbind can remove its listener without reading
   * the activity's fields, which unbind nulls first.
   */
  private View viewRetryBtn;

  private View viewPwdIsVisibleIv;

  private View viewNextBtn;

  private View viewAgreementTxt;

  private View viewPrivacyTxt;

  private View viewIndustryLl;

  private View viewWeChatLogin;

  private View viewBackTv;

  private View viewLoginTv;

  private View viewAboutHeliaoIv;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // appears in that exception's message and names both the field and the click method tied to
    // this view.
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onClick'");
    // castView throws if the view is not the project's Button type, so a widget class changed in
    // the layout fails here at bind time rather than on first use.
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", Button.class);
    viewRetryBtn = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread gets back
    // to its message queue, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so the view keeps a reference to the activity until unbind
        // removes the listener.
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType only fill a field; they get no listener and need no
    // view* entry for unbind.
    target.authEdt = Utils.findRequiredViewAsType(source, R.id.authEdt, "field 'authEdt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.pwdIsVisibleIv, "field 'pwdIsVisibleIv' and method 'onClick'");
    target.pwdIsVisibleIv = Utils.castView(view, R.id.pwdIsVisibleIv, "field 'pwdIsVisibleIv'", ImageView.class);
    viewPwdIsVisibleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobileEdt, "field 'mobileEdt'", ClearableEditText.class);
    // The id rootRl fills the field rootLl and must be a RelativeLayout, or the cast throws.
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'rootLl'", RelativeLayout.class);
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.realNameEdt, "field 'realNameEdt'", ClearableEditText.class);
    target.chbAgree = Utils.findRequiredViewAsType(source, R.id.chbAgree, "field 'chbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreementTxt, "field 'agreementTxt' and method 'onClick'");
    target.agreementTxt = Utils.castView(view, R.id.agreementTxt, "field 'agreementTxt'", TextView.class);
    viewAgreementTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTxt, "field 'privacyTxt' and method 'onClick'");
    target.privacyTxt = Utils.castView(view, R.id.privacyTxt, "field 'privacyTxt'", TextView.class);
    viewPrivacyTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.industryTxt = Utils.findRequiredViewAsType(source, R.id.industryTxt, "field 'industryTxt'", TextView.class);
    // The layout id industryLlt fills the field industryLl; the lookup and the cast use the same
    // id.
    view = Utils.findRequiredView(source, R.id.industryLlt, "field 'industryLl' and method 'onClick'");
    target.industryLl = Utils.castView(view, R.id.industryLlt, "field 'industryLl'", LinearLayout.class);
    viewIndustryLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatLogin, "field 'weChatLogin' and method 'onClick'");
    target.weChatLogin = Utils.castView(view, R.id.weChatLogin, "field 'weChatLogin'", Button.class);
    viewWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backTv, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.backTv, "field 'backTv'", TextView.class);
    viewBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // about_heliao_iv is bound only for its click, and the activity has no field for it, so
    // viewAboutHeliaoIv is the only reference kept.
    view = Utils.findRequiredView(source, R.id.about_heliao_iv, "method 'onClick'");
    viewAboutHeliaoIv = view;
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
    RegisterActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from reaching
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released while the activity object lives
    // on.
    target.retryBtn = null;
    target.authEdt = null;
    target.pwdIsVisibleIv = null;
    target.passwordEdt = null;
    target.nextBtn = null;
    target.mobileEdt = null;
    target.rootLl = null;
    target.realNameEdt = null;
    target.chbAgree = null;
    target.agreementTxt = null;
    target.privacyTxt = null;
    target.industryTxt = null;
    target.industryLl = null;
    target.weChatLogin = null;
    target.backTv = null;
    target.loginTv = null;

    // Removing each listener drops the closure that captured the activity; the view* field is then
    // cleared so this binding no longer holds the view either.
    viewRetryBtn.setOnClickListener(null);
    viewRetryBtn = null;
    viewPwdIsVisibleIv.setOnClickListener(null);
    viewPwdIsVisibleIv = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewAgreementTxt.setOnClickListener(null);
    viewAgreementTxt = null;
    viewPrivacyTxt.setOnClickListener(null);
    viewPrivacyTxt = null;
    viewIndustryLl.setOnClickListener(null);
    viewIndustryLl = null;
    viewWeChatLogin.setOnClickListener(null);
    viewWeChatLogin = null;
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewAboutHeliaoIv.setOnClickListener(null);
    viewAboutHeliaoIv = null;
  }
}
