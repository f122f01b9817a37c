package com.calrizo.taltatra.context.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrizo.taltatra.R;

/**
 * Binds the tab strip and pager views of SeekHelpManageFragment.
 */
public class SeekHelpManageFragment_ViewBinding implements Unbinder {
  private SeekHelpManageFragment target;

  @UiThread
  public SeekHelpManageFragment_ViewBinding(SeekHelpManageFragment target, View source) {
    this.target = target;

    target.tabManage = Utils.findRequiredViewAsType(source, R.id.tab_manage, "field 'tabManage'", SlidingTabLayout.class);
    target.vpManage = Utils.findRequiredViewAsType(source, R.id.vp_manage, "field 'vpManage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once. A second call throws IllegalStateException, and the view fields
    // are set to null.
    SeekHelpManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabManage = null;
    target.vpManage = null;
  }
}
