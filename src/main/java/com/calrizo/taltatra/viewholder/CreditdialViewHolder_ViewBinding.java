/*
 * Connects CreditdialViewHolder's annotated fields and its button click to views in the inflated
 * layout, and undoes that on unbind. Construction fails inside findRequiredView when either id is
 * missing. unbind may run once only: it clears target first, so a second call throws.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.CreditDialView;

public class CreditdialViewHolder_ViewBinding implements Unbinder {
  private CreditdialViewHolder target;

  private View tvButtonView;

  @UiThread
  public CreditdialViewHolder_ViewBinding(final CreditdialViewHolder target, View source) {
    this.target = target;

    View view;
    target.dialView = Utils.findRequiredViewAsType(source, R.id.dial_view, "field 'dialView'", CreditDialView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still being
    // handled, so a quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditdialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialView = null;
    target.tvButton = null;

    // tvButtonView is kept apart from the holder's field so its listener can still be removed
    // after that field has been nulled.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
