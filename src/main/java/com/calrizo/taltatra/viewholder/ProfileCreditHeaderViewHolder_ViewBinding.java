/*
 * Binds ProfileCreditHeaderViewHolder's tvContent to the tv_content view and clears it on unbind.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrizo.taltatra.R;

public class ProfileCreditHeaderViewHolder_ViewBinding implements Unbinder {
  private ProfileCreditHeaderViewHolder target;

  @UiThread
  public ProfileCreditHeaderViewHolder_ViewBinding(ProfileCreditHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_content is missing or is not an android.widget.TextView, which matches the
    // holder's import.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one nulled target.
    ProfileCreditHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
