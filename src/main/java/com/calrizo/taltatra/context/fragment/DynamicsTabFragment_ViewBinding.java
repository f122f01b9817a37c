package com.calrizo.taltatra.context.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.ViewPagerIndicator;

/**
 * Binds DynamicsTabFragment's views and wires both image clicks to onViewClicked.
 */
public class DynamicsTabFragment_ViewBinding implements Unbinder {
  private DynamicsTabFragment target;

  private View releaseImgView;
  private View searchImgView;

  @UiThread
  public DynamicsTabFragment_ViewBinding(final DynamicsTabFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has another type.
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPager_indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.dynamicsViewPager = Utils.findRequiredViewAsType(source, R.id.dynamics_viewPager, "field 'dynamicsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.release_img, "field 'releaseImg' and method 'onViewClicked'");
    target.releaseImg = Utils.castView(view, R.id.release_img, "field 'releaseImg'", ImageView.class);
    releaseImgView = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so one
    // tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsTabFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerIndicator = null;
    target.dynamicsViewPager = null;
    target.releaseImg = null;
    target.searchImg = null;

    // Detaching the listeners stops the views from holding the fragment.
    releaseImgView.setOnClickListener(null);
    releaseImgView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
