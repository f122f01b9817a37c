/*
 * A coordinator-layout behavior for a scrolling view that sits under an AppBarLayout. It builds on
 * the library behavior that positions the child below the bar, and it also sets the child's bottom
 * padding on each dependency change. The padding equals the bar's total scroll range plus its
 * current top, so it shrinks as the bar scrolls away. The other two overrides only delegate, one
 * of them after logging.
 */
package com.calrizo.taltatra.context.personal.resume;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
  private AppBarLayout appBarLayout;

  public FixScrollingFooterBehavior() {
  }

  public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * With a scroll range of 200, the result is 200 when the bar rests at top 0, 150 at top -50, and
   * 0 once it has fully collapsed to top -200.
   */
  private int getAppBarBottom(AppBarLayout appBarLayout) {
    return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
  }

  @Override public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
      View dependency) {
    // The first dependency is cached and reused on every later call. The cast holds because the
    // inherited dependency rule only accepts AppBarLayout views.
    if (appBarLayout == null) {
      appBarLayout = (AppBarLayout) dependency;
    }
    // The superclass call runs first so the child is repositioned before its padding is
    // recomputed.
    boolean changed = super.onDependentViewChanged(parent, child, dependency);

    int bottomPadding = getAppBarBottom(appBarLayout);
    // Padding is only reset when it differs, which avoids a layout request on every scroll step.
    boolean paddingChanged = bottomPadding != child.getPaddingBottom();
    if (paddingChanged) {
      child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(),
          bottomPadding);
      Log.d("FixScrollingFooterBehavior", "onDependentViewChanged() called with: "
          + "bottomPadding = ["
          + bottomPadding
          + "]");
    }
    // Reports a change if either the offset or the padding moved, so CoordinatorLayout treats the
    // child as updated.
    return changed || paddingChanged;
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    return super.onLayoutChild(parent, child, layoutDirection);
  }

  @Override public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View child, @NonNull View target, float velocityX, float velocityY,
      boolean consumed) {

    Log.d("FixScrollingFooterBehavior",
        "onNestedFling() called with: " + "coordinatorLayout = [" + coordinatorLayout
            + "], child = ["
            + child
            + "], target = ["
            + target
            + "], velocityX = ["
            + velocityX
            + "], velocityY = ["
            + velocityY
            + "], consumed = ["
            + consumed
            + "]");
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }
}
