/*
 * Binds three views found under a source view to fields of an ActivityChooseContacts and clears
 * those fields again on unbind, which may succeed only once for each binding.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityChooseContacts_ViewBinding implements Unbinder {
  private ActivityChooseContacts target;

  @UiThread
  public ActivityChooseContacts_ViewBinding(ActivityChooseContacts target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.importContactBtn = Utils.findRequiredViewAsType(source, R.id.import_contact_btn, "field 'importContactBtn'", Button.class);
    target.noneContactsLl = Utils.findRequiredViewAsType(source, R.id.default_layout_ll, "field 'noneContactsLl'", LinearLayout.class);
    target.importContactTv = Utils.findRequiredViewAsType(source, R.id.import_contact_tv, "field 'importContactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChooseContacts target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference and its view fields lets them be garbage collected after
    // unbinding.
    this.target = null;

    target.importContactBtn = null;
    target.noneContactsLl = null;
    target.importContactTv = null;
  }
}
