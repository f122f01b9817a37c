package com.calrizo.taltatra.context.friendtag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class NewTagActivity_ViewBinding implements Unbinder {
  private NewTagActivity target;

  private View newTagView;

  /**
   * Binds the name field and the new-tag view. A click on the view calls onClick, debounced so
   * rapid repeat taps are dropped.
   */
  @UiThread
  public NewTagActivity_ViewBinding(final NewTagActivity target, View source) {
    this.target = target;
    target.tagNameEt = Utils.findRequiredViewAsType(source, R.id.tag_name_et, "field 'tagNameEt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.new_tag_tv, "field 'newTagTv' and method 'onClick'");
    target.newTagTv = Utils.castView(view, R.id.new_tag_tv, "field 'newTagTv'", TextView.class);
    newTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Detaches the click listener and nulls the bound fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewTagActivity  target = this.target;
    // A second unbind throws instead of passing silently.
    if ( target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tagNameEt = null;
    target.newTagTv = null;

    newTagView.setOnClickListener(null);
    newTagView = null;
  }
}
