/*
 * Connects ProfessionAuthFragment's pay button and upgrade link to onViewClicked through
 * debouncing click listeners. The views are kept here so unbind can detach them; neither is stored
 * on the fragment.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class ProfessionAuthFragment_ViewBinding implements Unbinder {
  private ProfessionAuthFragment target;

  private View payView;
  private View upgradeView;

  @UiThread
  public ProfessionAuthFragment_ViewBinding(final ProfessionAuthFragment fragment, View source) {
    target = fragment;

    // A missing id in the layout makes this lookup fail, with onViewClicked named in the message.
    payView = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    upgradeView = Utils.findRequiredView(source, R.id.tv_upgrade_link, "method 'onViewClicked'");
    upgradeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise the listeners are cleared so the
    // views stop calling the fragment.
    ProfessionAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    payView.setOnClickListener(null);
    payView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
