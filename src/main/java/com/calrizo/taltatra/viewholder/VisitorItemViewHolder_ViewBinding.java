/*
 * Wires the five view fields of a VisitorItemViewHolder to views inside the row and releases them
 * again. The constructor looks each one up by id under source and checks its type, so a missing or
 * mistyped view fails at bind time instead of at first use. unbind clears the target reference
 * before nulling the fields, which makes a second call throw.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class VisitorItemViewHolder_ViewBinding implements Unbinder {
  private VisitorItemViewHolder target;

  @UiThread
  public VisitorItemViewHolder_ViewBinding(VisitorItemViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message raised when the id is absent.
    target.visitorAvatar = Utils.findRequiredViewAsType(source, R.id.visitor_avatar, "field 'visitorAvatar'", ImageView.class);
    target.visitorLevel = Utils.findRequiredViewAsType(source, R.id.visitor_level, "field 'visitorLevel'", ImageView.class);
    target.visitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visitTime'", TextView.class);
    target.visitorName = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'visitorName'", TextView.class);
    target.visitorCompany = Utils.findRequiredViewAsType(source, R.id.visitor_company, "field 'visitorCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitorAvatar = null;
    target.visitorLevel = null;
    target.visitTime = null;
    target.visitorName = null;
    target.visitorCompany = null;
  }
}
