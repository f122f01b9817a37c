/*
 * Binds the activity's four layout views to its fields for ButterKnife: the constructor looks each
 * one up by id and assigns it, and unbind sets them back to null. After unbind the activity's view
 * fields are null until a new binding is made.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextNumLimitView;
import com.calrizo.taltatra.view.TextView;

public class AnswerSeekHelpActivity_ViewBinding implements Unbinder {
  private AnswerSeekHelpActivity target;

  @UiThread
  public AnswerSeekHelpActivity_ViewBinding(AnswerSeekHelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tnlContent = Utils.findRequiredViewAsType(source, R.id.tnl_content, "field 'tnlContent'", TextNumLimitView.class);
    target.rhbTipContent = Utils.findRequiredViewAsType(source, R.id.rhb_tip_content, "field 'rhbTipContent'", TextView.class);
    target.publishSeekHelpTip = Utils.findRequiredViewAsType(source, R.id.publish_seek_help_tip, "field 'publishSeekHelpTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSeekHelpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so this object no longer
    // holds the activity.
    this.target = null;

    target.edtContent = null;
    target.tnlContent = null;
    target.rhbTipContent = null;
    target.publishSeekHelpTip = null;
  }
}
