/*
 * Generated ButterKnife binder for InviteManagementActivity. It looks up each annotated view in
 * the source view by id, casts it to the field's type and stores it on the activity. It also wires
 * the tip close icon to the activity's onClick. A required view that is absent or of the wrong
 * type fails at bind time. unbind clears every bound field and detaches the click listener, and a
 * second call throws IllegalStateException.
 */
package com.calrizo.taltatra.context.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;

public class InviteManagementActivity_ViewBinding implements Unbinder {
  private InviteManagementActivity target;

  /**
   * Kept so unbind can detach the click listener from the close icon after the activity's own
   * field has been cleared.
   */
  private View tipCloseView;

  @UiThread
  public InviteManagementActivity_ViewBinding(final InviteManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invite_tip_close, "field 'inviteTipClose' and method 'onClick'");
    target.inviteTipClose = Utils.castView(view, R.id.invite_tip_close, "field 'inviteTipClose'", ImageView.class);
    tipCloseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.inviteManageTip = Utils.findRequiredViewAsType(source, R.id.invite_manage_tip, "field 'inviteManageTip'",
        TextView.class);
    target.inviteTip = Utils.findRequiredViewAsType(source, R.id.invite_tip, "field 'inviteTip'",
        RelativeLayout.class);
    target.inviteManageList = Utils.findRequiredViewAsType(source, R.id.invite_manage_list, "field 'inviteManageList'",
        RecyclerView.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    target.inviteEmptyLl = Utils.findRequiredViewAsType(source, R.id.invite_empty_ll, "field 'inviteEmptyLl'",
        LinearLayout.class);
    target.inviteManageLl = Utils.findRequiredViewAsType(source, R.id.invite_manage_ll, "field 'inviteManageLl'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteTipClose = null;
    target.inviteManageTip = null;
    target.inviteTip = null;
    target.inviteManageList = null;
    target.inviteBtn = null;
    target.inviteEmptyLl = null;
    target.inviteManageLl = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    tipCloseView.setOnClickListener(null);
    tipCloseView = null;
  }
}
