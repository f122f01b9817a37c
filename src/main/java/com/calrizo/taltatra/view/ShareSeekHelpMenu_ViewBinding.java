/*
 * Connects the five clickable rows of ShareSeekHelpMenu's layout to its onClick method, and undoes
 * that in unbind. The constructor finds each view by id under the given root, keeps it in a field
 * and gives it a listener that passes the clicked view to onClick, where the view id picks the
 * action. unbind works only once: it clears target first, then removes every listener and drops
 * the view references.
 */
package com.calrizo.taltatra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrizo.taltatra.R;

public class ShareSeekHelpMenu_ViewBinding implements Unbinder {
  private ShareSeekHelpMenu target;

  private View view2131297878;

  private View view2131297876;

  private View view2131298807;

  private View view2131297030;

  private View view2131297230;

  @UiThread
  public ShareSeekHelpMenu_ViewBinding(ShareSeekHelpMenu target) {
    // Uses the dialog window's decor view as root, so it works only after the dialog's content
    // view is set, which onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSeekHelpMenu_ViewBinding(final ShareSeekHelpMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming onClick if the id is not under source, so each
    // of the five ids must exist in the dialog's layout.
    view = Utils.findRequiredView(source, R.id.renmaiQuanLl, "method 'onClick'");
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renmaiFriendLl, "method 'onClick'");
    view2131297876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinLl, "method 'onClick'");
    view2131298807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendLl, "method 'onClick'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_popupwindows_cancel, "method 'onClick'");
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131298807.setOnClickListener(null);
    view2131298807 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
  }
}
