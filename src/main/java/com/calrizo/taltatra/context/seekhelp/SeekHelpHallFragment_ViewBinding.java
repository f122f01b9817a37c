/*
 * Binds the hall fragment's tab strip and pager fields from its root view, and clears them again
 * on unbind.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrizo.taltatra.R;

public class SeekHelpHallFragment_ViewBinding implements Unbinder {
  private SeekHelpHallFragment target;

  @UiThread
  public SeekHelpHallFragment_ViewBinding(SeekHelpHallFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type fails the binding with the field
    // named in the message.
    target.tabHall = Utils.findRequiredViewAsType(source, R.id.tab_seekhelp_hall, "field 'tabHall'", SlidingTabLayout.class);
    target.vpSeekHelpHall = Utils.findRequiredViewAsType(source, R.id.vp_seekhelp_hall, "field 'vpSeekHelpHall'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekHelpHallFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHall = null;
    target.vpSeekHelpHall = null;
  }
}
