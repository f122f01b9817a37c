/*
 * Binds the activity's robDetailLv ListView from the source view when constructed and clears it on
 * unbind. Because target is nulled first, a second unbind throws IllegalStateException.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class MyWalletDetailActivity_ViewBinding implements Unbinder {
  private MyWalletDetailActivity target;

  @UiThread
  public MyWalletDetailActivity_ViewBinding(MyWalletDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a ListView.
    target.robDetailLv = Utils.findRequiredViewAsType(source, R.id.robDetailLv, "field 'robDetailLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.robDetailLv = null;
  }
}
