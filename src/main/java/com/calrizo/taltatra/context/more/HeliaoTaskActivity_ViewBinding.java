/*
 * Assigns the fourteen row and label views of HeliaoTaskActivity from a root view, and nulls them
 * on unbind. The constructor looks up each id and casts the view to the field's type. If a view is
 * missing or has the wrong type, the lookup throws, and the message uses the description string.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class HeliaoTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HeliaoTaskActivity target;

  @UiThread
  public HeliaoTaskActivity_ViewBinding(HeliaoTaskActivity target, View source) {
    this.target = target;

    target.mRvPromoteVisualize = Utils.findRequiredViewAsType(source, R.id.rv_promote_visualize, "field 'mRvPromoteVisualize'", RelativeLayout.class);
    target.mTvGetAwardOfVisualize = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_visualize, "field 'mTvGetAwardOfVisualize'", TextView.class);
    target.mRvCompleteInformation = Utils.findRequiredViewAsType(source, R.id.rv_complete_information, "field 'mRvCompleteInformation'", RelativeLayout.class);
    target.mTvGetAwardOfInformation = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_information, "field 'mTvGetAwardOfInformation'", TextView.class);
    target.mRvInviteContacts = Utils.findRequiredViewAsType(source, R.id.rv_invite_contacts, "field 'mRvInviteContacts'", RelativeLayout.class);
    target.mTvGetAwardOfInviteContacts = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_invite_contacts, "field 'mTvGetAwardOfInviteContacts'", TextView.class);
    target.mRvRealNameAttestation = Utils.findRequiredViewAsType(source, R.id.rv_real_name_attestation, "field 'mRvRealNameAttestation'", RelativeLayout.class);
    target.mTvGetAwardOfRealNameAttestation = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_real_name_attestation, "field 'mTvGetAwardOfRealNameAttestation'", TextView.class);
    target.mRvSynchronizationAddresslist = Utils.findRequiredViewAsType(source, R.id.rv_synchronization_addresslist, "field 'mRvSynchronizationAddresslist'", RelativeLayout.class);
    target.mTvGetAwardOfSynchronizationAddresslist = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_synchronization_addresslist, "field 'mTvGetAwardOfSynchronizationAddresslist'", TextView.class);
    target.mRvEverydaySign = Utils.findRequiredViewAsType(source, R.id.rv_everyday_sign, "field 'mRvEverydaySign'", RelativeLayout.class);
    target.mTvGetAwardOfEverydaySign = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_everyday_sign, "field 'mTvGetAwardOfEverydaySign'", TextView.class);
    target.mRvAddFiveContacts = Utils.findRequiredViewAsType(source, R.id.rv_add_five_contacts, "field 'mRvAddFiveContacts'", RelativeLayout.class);
    target.mTvGetAwardOfAddFiveContacts = Utils.findRequiredViewAsType(source, R.id.tv_get_award_of_add_five_contacts, "field 'mTvGetAwardOfAddFiveContacts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeliaoTaskActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is detected by the check above.
    this.target = null;

    // After this, the activity's updateTaskRow returns early through its null check, while code
    // that dereferences these fields directly would fail.
    target.mRvPromoteVisualize = null;
    target.mTvGetAwardOfVisualize = null;
    target.mRvCompleteInformation = null;
    target.mTvGetAwardOfInformation = null;
    target.mRvInviteContacts = null;
    target.mTvGetAwardOfInviteContacts = null;
    target.mRvRealNameAttestation = null;
    target.mTvGetAwardOfRealNameAttestation = null;
    target.mRvSynchronizationAddresslist = null;
    target.mTvGetAwardOfSynchronizationAddresslist = null;
    target.mRvEverydaySign = null;
    target.mTvGetAwardOfEverydaySign = null;
    target.mRvAddFiveContacts = null;
    target.mTvGetAwardOfAddFiveContacts = null;
  }
}
