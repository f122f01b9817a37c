/*
 * Points BaseMyEquitFragment's two view fields at views found by id under the given root, and
 * sends bt_more clicks to onViewClicked through a debouncing listener. The binding holds the
 * fragment and the clickable view from construction until unbind, which clears the fields and the
 * listener.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class BaseMyEquitFragment_ViewBinding implements Unbinder {
  private BaseMyEquitFragment target;

  private View btMoreView;

  @UiThread public BaseMyEquitFragment_ViewBinding(final BaseMyEquitFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_more, "field 'btMore' and method 'onViewClicked'");
    target.btMore = Utils.castView(view, R.id.bt_more, "field 'btMore'", Button.class);
    // The raw view is kept so that unbind can remove its click listener later.
    btMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    BaseMyEquitFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.btMore = null;

    btMoreView.setOnClickListener(null);
    btMoreView = null;
  }
}
