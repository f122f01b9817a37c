/*
 * Fills every bound field of CreditUnderstandFragment from a root view. The radar view and the ten
 * rows each get both a typed field and a debouncing listener that forwards the clicked view to
 * onClick. The radar layout and grade bar are typed lookups with no listener. views gets the same
 * ten rows as a list in row order, and textArray is read from resources. unbind nulls the target's
 * fields and detaches every listener, and it may run only once.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.CreditGradeBar;
import com.calrizo.taltatra.view.CreditRadarView;

public class CreditUnderstandFragment_ViewBinding implements Unbinder {
  private CreditUnderstandFragment target;

  /**
   * This field and the ten row fields keep the views that received listeners, so unbind can detach
   * them after the target's own fields are nulled.
   */
  private View viewRadarView;

  private View viewRlItem1;

  private View viewRlItem2;

  private View viewRlItem3;

  private View viewRlItem4;

  private View viewRlItem5;

  private View viewRlItem6;

  private View viewRlItem7;

  private View viewRlItem8;

  private View viewRlItem9;

  private View viewRlItem10;

  @UiThread
  public CreditUnderstandFragment_ViewBinding(final CreditUnderstandFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no radar_view. castView then throws if the view is not a
    // CreditRadarView. The description string names the field in the error message.
    view = Utils.findRequiredView(source, R.id.radar_view, "field 'radarView' and method 'onClick'");
    target.radarView = Utils.castView(view, R.id.radar_view, "field 'radarView'", CreditRadarView.class);
    viewRadarView = view;
    // The clicked view p0 is forwarded so onClick can switch on its id. Debouncing stops a fast
    // double tap from launching two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only for visibility changes in showDetail, so no listener is attached.
    target.rlRadarLayout = Utils.findRequiredViewAsType(source, R.id.rl_radar_layout, "field 'rlRadarLayout'", RelativeLayout.class);
    target.gradeBar = Utils.findRequiredViewAsType(source, R.id.gradeBar, "field 'gradeBar'", CreditGradeBar.class);
    // Row 1 follows the same order as the radar view: look it up, cast it, keep it for unbind,
    // then attach a listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.rl_item_1, "field 'rlItem1' and method 'onClick'");
    target.rlItem1 = Utils.castView(view, R.id.rl_item_1, "field 'rlItem1'", RelativeLayout.class);
    viewRlItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_2, "field 'rlItem2' and method 'onClick'");
    target.rlItem2 = Utils.castView(view, R.id.rl_item_2, "field 'rlItem2'", RelativeLayout.class);
    viewRlItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_3, "field 'rlItem3' and method 'onClick'");
    target.rlItem3 = Utils.castView(view, R.id.rl_item_3, "field 'rlItem3'", RelativeLayout.class);
    viewRlItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_4, "field 'rlItem4' and method 'onClick'");
    target.rlItem4 = Utils.castView(view, R.id.rl_item_4, "field 'rlItem4'", RelativeLayout.class);
    viewRlItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_5, "field 'rlItem5' and method 'onClick'");
    target.rlItem5 = Utils.castView(view, R.id.rl_item_5, "field 'rlItem5'", RelativeLayout.class);
    viewRlItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on this row reach the onClick branch that starts enterprise auth for result 3002.
    view = Utils.findRequiredView(source, R.id.rl_item_6, "field 'rlItem6' and method 'onClick'");
    target.rlItem6 = Utils.castView(view, R.id.rl_item_6, "field 'rlItem6'", RelativeLayout.class);
    viewRlItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_7, "field 'rlItem7' and method 'onClick'");
    target.rlItem7 = Utils.castView(view, R.id.rl_item_7, "field 'rlItem7'", RelativeLayout.class);
    viewRlItem7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_8, "field 'rlItem8' and method 'onClick'");
    target.rlItem8 = Utils.castView(view, R.id.rl_item_8, "field 'rlItem8'", RelativeLayout.class);
    viewRlItem8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_9, "field 'rlItem9' and method 'onClick'");
    target.rlItem9 = Utils.castView(view, R.id.rl_item_9, "field 'rlItem9'", RelativeLayout.class);
    viewRlItem9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_10, "field 'rlItem10' and method 'onClick'");
    target.rlItem10 = Utils.castView(view, R.id.rl_item_10, "field 'rlItem10'", RelativeLayout.class);
    viewRlItem10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The list is built from the same ids in the same order, so element i is the same object as
    // row i+1. showDetail relies on this order to match each row to its textArray title.
    target.views = Utils.listOf(Utils.findRequiredView(source, R.id.rl_item_1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_2, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_3, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_4, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_5, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_6, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_7, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_8, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_9, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rl_item_10, "field 'views'"));
    // The title array is read from the root view's own context resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textArray = res.getStringArray(R.array.credit_detail_item_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditUnderstandFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view references once its view is gone. Later use of
    // these fields in the fragment would hit null.
    target.radarView = null;
    target.rlRadarLayout = null;
    target.gradeBar = null;
    target.rlItem1 = null;
    target.rlItem2 = null;
    target.rlItem3 = null;
    target.rlItem4 = null;
    target.rlItem5 = null;
    target.rlItem6 = null;
    target.rlItem7 = null;
    target.rlItem8 = null;
    target.rlItem9 = null;
    target.rlItem10 = null;
    target.views = null;

    // Each anonymous listener holds the fragment, so clearing it breaks the link from the view
    // back to the fragment.
    viewRadarView.setOnClickListener(null);
    viewRadarView = null;
    viewRlItem1.setOnClickListener(null);
    viewRlItem1 = null;
    viewRlItem2.setOnClickListener(null);
    viewRlItem2 = null;
    viewRlItem3.setOnClickListener(null);
    viewRlItem3 = null;
    viewRlItem4.setOnClickListener(null);
    viewRlItem4 = null;
    viewRlItem5.setOnClickListener(null);
    viewRlItem5 = null;
    viewRlItem6.setOnClickListener(null);
    viewRlItem6 = null;
    viewRlItem7.setOnClickListener(null);
    viewRlItem7 = null;
    viewRlItem8.setOnClickListener(null);
    viewRlItem8 = null;
    viewRlItem9.setOnClickListener(null);
    viewRlItem9 = null;
    viewRlItem10.setOnClickListener(null);
    viewRlItem10 = null;
  }
}
