/*
 * Wires ChooseWayFragment's five choice views for ButterKnife. The constructor looks up each
 * required view in the inflated layout, stores it in the matching fragment field cast to TextView,
 * and attaches a debouncing click listener that forwards to onViewClicked. The same View objects
 * are kept here so unbind can detach the listeners later. unbind may run only once; a second call
 * throws.
 */
package com.calrizo.taltatra.context.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class ChooseWayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ChooseWayFragment target;

  private View cardView;
  private View jobView;
  private View workView;
  private View emailView;
  private View businessView;

  @UiThread
  public ChooseWayFragment_ViewBinding(final ChooseWayFragment fragment, View source) {
    target = fragment;

    // findRequiredView fails with the quoted field and method names when the id is missing from
    // the layout. castView fails the same way when the view is not a TextView.
    cardView = Utils.findRequiredView(source, R.id.choose_card, "field 'chooseCard' and method 'onViewClicked'");
    fragment.chooseCard = Utils.castView(cardView, R.id.choose_card, "field 'chooseCard'", TextView.class);
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens only one upload screen.
    cardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    jobView = Utils.findRequiredView(source, R.id.choose_job, "field 'chooseJob' and method 'onViewClicked'");
    fragment.chooseJob = Utils.castView(jobView, R.id.choose_job, "field 'chooseJob'", TextView.class);
    jobView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    workView = Utils.findRequiredView(source, R.id.choose_work, "field 'chooseWork' and method 'onViewClicked'");
    fragment.chooseWork = Utils.castView(workView, R.id.choose_work, "field 'chooseWork'", TextView.class);
    workView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    emailView = Utils.findRequiredView(source, R.id.choose_email, "field 'chooseEmail' and method 'onViewClicked'");
    fragment.chooseEmail = Utils.castView(emailView, R.id.choose_email, "field 'chooseEmail'", TextView.class);
    emailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    businessView = Utils.findRequiredView(source, R.id.choose_business, "field 'chooseBusiness' and method 'onViewClicked'");
    fragment.chooseBusiness = Utils.castView(businessView, R.id.choose_business, "field 'chooseBusiness'", TextView.class);
    businessView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a repeated call fail at once instead of clearing
    // twice.
    ChooseWayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCard = null;
    target.chooseJob = null;
    target.chooseWork = null;
    target.chooseEmail = null;
    target.chooseBusiness = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    cardView.setOnClickListener(null);
    cardView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    workView.setOnClickListener(null);
    workView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    businessView.setOnClickListener(null);
    businessView = null;
  }
}
