/*
 * Fills the three @BindView fields of VisitorListActivity from a source view and clears them again
 * on unbind.
 */
package com.calrizo.taltatra.context.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class VisitorListActivity_ViewBinding implements Unbinder {
  private VisitorListActivity target;

  @UiThread
  public VisitorListActivity_ViewBinding(VisitorListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type; the quoted field name goes
    // into the error thrown when the view is missing or of another type.
    target.visitorList = Utils.findRequiredViewAsType(source, R.id.visitor_list, "field 'visitorList'", RecyclerView.class);
    target.visitorEmptyLl = Utils.findRequiredViewAsType(source, R.id.visitor_empty_ll, "field 'visitorEmptyLl'", LinearLayout.class);
    target.importVisitorBtn = Utils.findRequiredViewAsType(source, R.id.import_visitor_btn, "field 'importVisitorBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorListActivity target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitorList = null;
    target.visitorEmptyLl = null;
    target.importVisitorBtn = null;
  }
}
