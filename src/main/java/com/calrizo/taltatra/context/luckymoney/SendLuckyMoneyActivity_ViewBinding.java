/*
 * Connects the activity's @BindView fields to views in an inflated layout, and later clears them.
 * The constructor looks up each id under the given source view and assigns it to the matching
 * field, checking that the view exists and has the declared type. unbind clears the same fields
 * and may run only once.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class SendLuckyMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it being null means the bindings have already been
   * cleared.
   */
  private SendLuckyMoneyActivity activity;

  @UiThread
  public SendLuckyMoneyActivity_ViewBinding(SendLuckyMoneyActivity activity, View source) {
    this.activity = activity;

    // Each lookup names the field in its description, so a missing view or a wrong type in the
    // layout points straight at the field involved.
    activity.lyAssignType = Utils.findRequiredViewAsType(source, R.id.ly_assign_type, "field 'lyAssignType'", LinearLayout.class);
    activity.lyLuckyMoneyNum = Utils.findRequiredViewAsType(source, R.id.ly_lucky_money_num, "field 'lyLuckyMoneyNum'", LinearLayout.class);
    activity.tabTlbTitle = Utils.findRequiredViewAsType(source, R.id.tab_tlb_title, "field 'tabTlbTitle'", SegmentTabLayout.class);
    activity.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    activity.edtLeaveMsg = Utils.findRequiredViewAsType(source, R.id.edt_leave_msg, "field 'edtLeaveMsg'", EditText.class);
    activity.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    activity.tvTotalAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_unit, "field 'tvTotalAmountUnit'", TextView.class);
    activity.tvTipInputError = Utils.findRequiredViewAsType(source, R.id.tv_tip_input_error, "field 'tvTipInputError'", TextView.class);
    activity.tvWordAmount = Utils.findRequiredViewAsType(source, R.id.tv_word_amount, "field 'tvWordAmount'", TextView.class);
    activity.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    activity.tvWordAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_word_amount_unit, "field 'tvWordAmountUnit'", TextView.class);
    activity.tvTipAssignType = Utils.findRequiredViewAsType(source, R.id.tv_tip_assign_type, "field 'tvTipAssignType'", TextView.class);
    activity.tvAssignType = Utils.findRequiredViewAsType(source, R.id.tv_assign_type, "field 'tvAssignType'", TextView.class);
    activity.tvWordLuckyMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_word_lucky_money_num, "field 'tvWordLuckyMoneyNum'", TextView.class);
    activity.edtLuckyMoneyNum = Utils.findRequiredViewAsType(source, R.id.edt_lucky_money_num, "field 'edtLuckyMoneyNum'", EditText.class);
    activity.tvWordLuckyMoneyNumUnit = Utils.findRequiredViewAsType(source, R.id.tv_word_lucky_money_num_unit, "field 'tvWordLuckyMoneyNumUnit'", TextView.class);
    activity.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    activity.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
    activity.spaceMsg = Utils.findRequiredViewAsType(source, R.id.space_msg, "field 'spaceMsg'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendLuckyMoneyActivity target = this.activity;
    // A second unbind call throws, because the activity reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing each field drops the activity's references to its views once they are no longer in
    // use; the activity must not touch them after this.
    target.lyAssignType = null;
    target.lyLuckyMoneyNum = null;
    target.tabTlbTitle = null;
    target.btnSend = null;
    target.edtLeaveMsg = null;
    target.tvTotalAmount = null;
    target.tvTotalAmountUnit = null;
    target.tvTipInputError = null;
    target.tvWordAmount = null;
    target.edtAmount = null;
    target.tvWordAmountUnit = null;
    target.tvTipAssignType = null;
    target.tvAssignType = null;
    target.tvWordLuckyMoneyNum = null;
    target.edtLuckyMoneyNum = null;
    target.tvWordLuckyMoneyNumUnit = null;
    target.tvBottomTip = null;
    target.tvGroupMemberNum = null;
    target.spaceMsg = null;
  }
}
