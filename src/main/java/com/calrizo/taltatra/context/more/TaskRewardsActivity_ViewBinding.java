/*
 * Binds the vp_task pager from the given view into TaskRewardsActivity's field when constructed,
 * and clears that field on unbind.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.NoScrollViewPager;

public class TaskRewardsActivity_ViewBinding implements Unbinder {
  private TaskRewardsActivity target;

  @UiThread
  public TaskRewardsActivity_ViewBinding(TaskRewardsActivity target, View source) {
    this.target = target;

    target.mViewPagerTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mViewPagerTask'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRewardsActivity target = this.target;
    // unbind can run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerTask = null;
  }
}
