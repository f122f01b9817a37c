/*
 * Connects InviteHeliaoMemberActivity to its layout. The constructor looks up the invite text view
 * and the member gallery into the activity's fields. It sends clicks on the invite text and the
 * close image to the activity's onViewClicked through debouncing listeners, and unbind undoes all
 * of this.
 */
package com.calrizo.taltatra.context.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.GalleryView.GalleryRecyclerView;
import com.calrizo.taltatra.view.TextView;

public class InviteHeliaoMemberActivity_ViewBinding implements Unbinder {
  private InviteHeliaoMemberActivity target;

  /**
   * Kept so unbind can detach its click listener; closeView is kept for the same reason, and both
   * are set only in the constructor.
   */
  private View oneKeyInviteView;

  private View closeView;

  @UiThread
  public InviteHeliaoMemberActivity_ViewBinding(final InviteHeliaoMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws with this description, so a layout
    // mismatch fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.one_key_invite_tv, "field 'mOneKeyInviteTv' and method 'onViewClicked'");
    target.mOneKeyInviteTv = Utils.castView(view, R.id.one_key_invite_tv, "field 'mOneKeyInviteTv'", TextView.class);
    oneKeyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHeliaoMemberGallery = Utils.findRequiredViewAsType(source, R.id.heliao_member_gallery, "field 'mHeliaoMemberGallery'", GalleryRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteHeliaoMemberActivity target = this.target;
    // unbind may run once: the first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneKeyInviteTv = null;
    target.mHeliaoMemberGallery = null;

    oneKeyInviteView.setOnClickListener(null);
    oneKeyInviteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
