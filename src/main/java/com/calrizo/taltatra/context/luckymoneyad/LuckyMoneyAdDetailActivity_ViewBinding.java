/*
 * Binds the ad detail screen's list, action button and no-network layout into the activity's
 * fields by view id, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has another type. No listeners are attached, so unbind only nulls fields.
 */
package com.calrizo.taltatra.context.luckymoneyad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class LuckyMoneyAdDetailActivity_ViewBinding implements Unbinder {
  private LuckyMoneyAdDetailActivity target;

  @UiThread
  public LuckyMoneyAdDetailActivity_ViewBinding(LuckyMoneyAdDetailActivity target, View source) {
    this.target = target;

    target.robDetailLv = Utils.findRequiredViewAsType(source, R.id.rob_detail_lv, "field 'robDetailLv'", ListView.class);
    target.robBt = Utils.findRequiredViewAsType(source, R.id.rob_bt, "field 'robBt'", Button.class);
    target.noNetworkLl = Utils.findRequiredViewAsType(source, R.id.noNetworkLl, "field 'noNetworkLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyMoneyAdDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.robDetailLv = null;
    target.robBt = null;
    target.noNetworkLl = null;
  }
}
