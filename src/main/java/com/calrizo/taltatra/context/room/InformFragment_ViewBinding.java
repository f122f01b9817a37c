/*
 * Binds InformFragment's list, text field and submit button from the root view and routes submit
 * taps to onViewClicked; unbind clears all three fields and detaches that listener.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class InformFragment_ViewBinding implements Unbinder {
  private InformFragment target;

  private View btSubmitView;

  @UiThread
  public InformFragment_ViewBinding(final InformFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etSubmitMessage = Utils.findRequiredViewAsType(source, R.id.et_submit_message, "field 'etSubmitMessage'", EditText.class);
    // The button is required both as a field and as the click source, so a missing bt_submit fails
    // binding with a message naming both.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.rvList = null;
    target.etSubmitMessage = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
