package com.calrizo.taltatra.context.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

/**
 * Binds the toolbar title and toolbar views of SeekHelpMainActivity.
 */
public class SeekHelpMainActivity_ViewBinding implements Unbinder {
  private SeekHelpMainActivity target;

  @UiThread
  public SeekHelpMainActivity_ViewBinding(SeekHelpMainActivity target, View source) {
    this.target = target;

    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once. A second call throws IllegalStateException, and the view fields
    // are set to null.
    SeekHelpMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.toolBar = null;
  }
}
