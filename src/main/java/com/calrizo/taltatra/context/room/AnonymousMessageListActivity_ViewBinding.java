/*
 * Connects AnonymousMessageListActivity's four view fields to views found by id under the given
 * root, and clears them again on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws while binding rather than leaving a null field.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class AnonymousMessageListActivity_ViewBinding implements Unbinder {
  private AnonymousMessageListActivity target;

  @UiThread
  public AnonymousMessageListActivity_ViewBinding(AnonymousMessageListActivity target,
      View source) {
    this.target = target;

    target.anonymousMessageRv = Utils.findRequiredViewAsType(source, R.id.anonymous_message_rv, "field 'anonymousMessageRv'", RecyclerView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnonymousMessageListActivity target = this.target;
    // Because the first unbind nulls target, a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anonymousMessageRv = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyLl = null;
  }
}
