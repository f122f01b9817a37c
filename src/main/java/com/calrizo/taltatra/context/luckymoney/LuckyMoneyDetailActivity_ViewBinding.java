/*
 * Binds the required list view with id rob_detail_lv to LuckyMoneyDetailActivity.robDetailLv.
 * unbind() nulls that field and the stored target, and throws IllegalStateException if it is
 * called again.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class LuckyMoneyDetailActivity_ViewBinding implements Unbinder {
  private LuckyMoneyDetailActivity target;

  @UiThread
  public LuckyMoneyDetailActivity_ViewBinding(LuckyMoneyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the view is absent or is not a ListView.
    target.robDetailLv = Utils.findRequiredViewAsType(source, R.id.rob_detail_lv, "field 'robDetailLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyMoneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.robDetailLv = null;
  }
}
