/*
 * Looks up each view that the contact row holder needs from its root view, stores it in the
 * holder's fields, and clears them again on unbind. Each typed lookup throws when the id is
 * missing or the view has another type. The divider is taken as a plain View. unbind may run only
 * once; a second call throws IllegalStateException because the target has already been cleared.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class MyTagContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as cleared.
   */
  private MyTagContactViewHolder target;

  @UiThread
  public MyTagContactViewHolder_ViewBinding(MyTagContactViewHolder target, View source) {
    this.target = target;

    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mAvatarTxt = Utils.findRequiredViewAsType(source, R.id.avatar_txt, "field 'mAvatarTxt'", TextView.class);
    target.mVipImage = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'mVipImage'", ImageView.class);
    target.mAvatarImgLl = Utils.findRequiredViewAsType(source, R.id.avatar_img_ll, "field 'mAvatarImgLl'", RelativeLayout.class);
    target.mUsernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'mUsernameTxt'", TextView.class);
    target.mJobTxt = Utils.findRequiredViewAsType(source, R.id.job_txt, "field 'mJobTxt'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mContactDivider = Utils.findRequiredView(source, R.id.contact_divider, "field 'mContactDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTagContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.mAvatarImg = null;
    target.mAvatarTxt = null;
    target.mVipImage = null;
    target.mAvatarImgLl = null;
    target.mUsernameTxt = null;
    target.mJobTxt = null;
    target.mTvPhoneNumber = null;
    target.mContactDivider = null;
  }
}
