/*
 * Binds DailySignFragment's view fields to views found by id in the inflated layout and clears
 * them again. The constructor looks up each of the ten ids in source and casts it to the field's
 * type. The text passed with each lookup names the field, so the error for a missing or mistyped
 * view says which field failed. unbind nulls every field and the stored target.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.SignCalendar.SignCalendar;

public class DailySignFragment_ViewBinding implements Unbinder {
  private DailySignFragment target;

  @UiThread
  public DailySignFragment_ViewBinding(DailySignFragment target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.mButton, "field 'mButton'", Button.class);
    target.btSign7day = Utils.findRequiredViewAsType(source, R.id.bt_sign_7day, "field 'btSign7day'", Button.class);
    target.btSign30day = Utils.findRequiredViewAsType(source, R.id.bt_sign_30day, "field 'btSign30day'", Button.class);
    target.btSign100day = Utils.findRequiredViewAsType(source, R.id.bt_sign_100day, "field 'btSign100day'", Button.class);
    target.btSign300day = Utils.findRequiredViewAsType(source, R.id.bt_sign_300day, "field 'btSign300day'", Button.class);
    target.mSignCalendar = Utils.findRequiredViewAsType(source, R.id.mSignCalendar, "field 'mSignCalendar'", SignCalendar.class);
    target.tvSigndayRemain = Utils.findRequiredViewAsType(source, R.id.tv_signday_remain, "field 'tvSigndayRemain'", TextView.class);
    target.tapAdd = Utils.findRequiredViewAsType(source, R.id.tap_add, "field 'tapAdd'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySignFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.btSign7day = null;
    target.btSign30day = null;
    target.btSign100day = null;
    target.btSign300day = null;
    target.mSignCalendar = null;
    target.tvSigndayRemain = null;
    target.tapAdd = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
