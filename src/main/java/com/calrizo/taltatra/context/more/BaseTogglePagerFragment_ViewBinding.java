/*
 * Assigns BaseTogglePagerFragment's indicator and pager fields from views found by id under the
 * root, and sets them back to null in unbind.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.ViewPagerIndicator;

public class BaseTogglePagerFragment_ViewBinding implements Unbinder {
  private BaseTogglePagerFragment target;

  @UiThread
  public BaseTogglePagerFragment_ViewBinding(BaseTogglePagerFragment target, View source) {
    this.target = target;

    // Throws if base_title_indicator is missing or is not a ViewPagerIndicator, and the message
    // names the field.
    target.indicator =
        Utils.findRequiredViewAsType(source, R.id.base_title_indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.mTabViewpager =
        Utils.findRequiredViewAsType(source, R.id.tabViewpager, "field 'mTabViewpager'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    BaseTogglePagerFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views once they are unbound.
    target.indicator = null;
    target.mTabViewpager = null;
  }
}
