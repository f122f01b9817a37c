/*
 * Binds ChooseAddMessageActivity's three view fields and sends clicks from four views to the
 * single onViewClicked handler, which branches on the view's id. The fourth view, for seeking
 * help, has no field in the activity. Each clickable view is also kept here so unbind can detach
 * its listener.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class ChooseAddMessageActivity_ViewBinding implements Unbinder {
  private ChooseAddMessageActivity target;

  private View closeImgView;
  private View dynamicReleaseView;
  private View anonymousReleaseView;
  private View seekHelpView;
  @UiThread
  public ChooseAddMessageActivity_ViewBinding(ChooseAddMessageActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a required view and then cast; a missing id or wrong type throws with a message
    // naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // p0 is the clicked view itself, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dynamic_release, "field 'dynamicRelease' and method 'onViewClicked'");
    target.dynamicRelease = Utils.castView(view, R.id.dynamic_release, "field 'dynamicRelease'", TextView.class);
    dynamicReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.anonymous_release, "field 'anonymousRelease' and method 'onViewClicked'");
    target.anonymousRelease = Utils.castView(view, R.id.anonymous_release, "field 'anonymousRelease'", TextView.class);
    anonymousReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The seek-help view has no matching field in the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.seek_help, "method 'onViewClicked'");
    seekHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the views again.
    this.target = null;

    target.closeImg = null;
    target.dynamicRelease = null;
    target.anonymousRelease = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    dynamicReleaseView.setOnClickListener(null);
    dynamicReleaseView = null;
    anonymousReleaseView.setOnClickListener(null);
    anonymousReleaseView = null;
    seekHelpView.setOnClickListener(null);
    seekHelpView = null;
  }
}
