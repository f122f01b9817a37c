/*
 * Binds the activity's mTaltaTraMoneyRlv RecyclerView from the source view when constructed and
 * clears it on unbind. Since target is nulled first, calling unbind a second time throws
 * IllegalStateException.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class TaltaTraMoneyDetailActivity_ViewBinding implements Unbinder {
  private TaltaTraMoneyDetailActivity target;

  @UiThread
  public TaltaTraMoneyDetailActivity_ViewBinding(TaltaTraMoneyDetailActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view there is not a RecyclerView.
    target.mTaltaTraMoneyRlv = Utils.findRequiredViewAsType(source, R.id.mTaltaTraMoneyRlv, "field 'mTaltaTraMoneyRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaltaTraMoneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaltaTraMoneyRlv = null;
  }
}
