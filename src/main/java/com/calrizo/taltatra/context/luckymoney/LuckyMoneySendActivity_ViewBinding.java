/*
 * Wires a LuckyMoneySendActivity's form views to fields on the activity, looking each one up by id
 * under one root view. These include the amount and count inputs with their labels and containers,
 * the note fields, the tips and a segment tab layout. Two views, the type-switch text and the send
 * button, also forward debounced clicks to the same target.onClick(v), which must tell them apart
 * by the view it is passed. unbind() nulls every field, detaches both listeners and can be called
 * only once per binding.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class LuckyMoneySendActivity_ViewBinding implements Unbinder {
  private LuckyMoneySendActivity target;

  /**
   * Kept separately from target.luckyTypeTransformTv, so unbind() can still reach the view to
   * remove its listener after the activity's fields are nulled.
   */
  private View luckyTypeTransformView;

  /**
   * Same role as luckyTypeTransformView, but for the send button.
   */
  private View sendBtView;

  @UiThread
  public LuckyMoneySendActivity_ViewBinding(final LuckyMoneySendActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so the same reference can
    // be cast into the field and also given a listener.
    View view;
    target.luckyNumTv = Utils.findRequiredViewAsType(source, R.id.luckyNumTv, "field 'luckyNumTv'", TextView.class);
    target.luckyNumEt = Utils.findRequiredViewAsType(source, R.id.luckyNumEt, "field 'luckyNumEt'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.luckyNumLl = Utils.findRequiredViewAsType(source, R.id.luckyNumLl, "field 'luckyNumLl'", LinearLayout.class);
    target.circleMembernumTipTv = Utils.findRequiredViewAsType(source, R.id.circleMembernumTipTv, "field 'circleMembernumTipTv'", TextView.class);
    target.luckyTotalmoneyTv = Utils.findRequiredViewAsType(source, R.id.luckyTotalmoneyTv, "field 'luckyTotalmoneyTv'", TextView.class);
    target.totalmoneyEt = Utils.findRequiredViewAsType(source, R.id.totalmoneyEt, "field 'totalmoneyEt'", EditText.class);
    target.totalmoneyTv = Utils.findRequiredViewAsType(source, R.id.totalmoneyTv, "field 'totalmoneyTv'", TextView.class);
    target.luckyTotalmoneyLl = Utils.findRequiredViewAsType(source, R.id.luckyTotalmoneyLl, "field 'luckyTotalmoneyLl'", LinearLayout.class);
    target.luckyTypeTipTv = Utils.findRequiredViewAsType(source, R.id.luckyTypeTipTv, "field 'luckyTypeTipTv'", TextView.class);
    // The description names both the field and onClick, so an error for a missing view points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.luckyTypeTransformTv, "field 'luckyTypeTransformTv' and method 'onClick'");
    target.luckyTypeTransformTv = Utils.castView(view, R.id.luckyTypeTransformTv, "field 'luckyTypeTransformTv'", TextView.class);
    luckyTypeTransformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, so onClick can branch on its id. The send button's listener
        // below calls this same method.
        target.onClick(v);
      }
    });
    target.luckyTotalmoneyTypeLl = Utils.findRequiredViewAsType(source, R.id.luckyTotalmoneyTypeLl, "field 'luckyTotalmoneyTypeLl'", LinearLayout.class);
    target.leaveNoteEt = Utils.findRequiredViewAsType(source, R.id.leaveNoteEt, "field 'leaveNoteEt'", EditText.class);
    target.luckySingleLeaveMessageEt = Utils.findRequiredViewAsType(source, R.id.luckySingleLeaveMessageEt, "field 'luckySingleLeaveMessageEt'", EditText.class);
    // Unlike the other text fields here, this one is typed as the platform android.widget.TextView
    // rather than the app's own TextView.
    target.totalmoneyToSendTv = Utils.findRequiredViewAsType(source, R.id.totalmoneyToSendTv, "field 'totalmoneyToSendTv'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.sendBt, "field 'sendBt' and method 'onClick'");
    target.sendBt = Utils.castView(view, R.id.sendBt, "field 'sendBt'", Button.class);
    sendBtView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
    // which limits repeated sends from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.luckyNormalTotalmoneyLl = Utils.findRequiredViewAsType(source, R.id.luckyNormalTotalmoneyLl, "field 'luckyNormalTotalmoneyLl'", LinearLayout.class);
    target.totalmoneyNormalEt = Utils.findRequiredViewAsType(source, R.id.totalmoneyNormalEt, "field 'totalmoneyNormalEt'", EditText.class);
    target.luckyErrorTipTv = Utils.findRequiredViewAsType(source, R.id.luckyErrorTipTv, "field 'luckyErrorTipTv'", TextView.class);
    target.luckyNormalTotalmoneyTv = Utils.findRequiredViewAsType(source, R.id.luckyNormalTotalmoneyTv, "field 'luckyNormalTotalmoneyTv'", TextView.class);
    target.totalmoneyNormalTv = Utils.findRequiredViewAsType(source, R.id.totalmoneyNormalTv, "field 'totalmoneyNormalTv'", TextView.class);
    target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottomTipTv, "field 'bottomTipTv'", TextView.class);
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tab_layout_1, "field 'tabLayout_1'", SegmentTabLayout.class);
    target.totalmoneySendUnitTv = Utils.findRequiredViewAsType(source, R.id.totalmoneySendUnitTv, "field 'totalmoneySendUnitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyMoneySendActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run, so a second call
    // fails at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckyNumTv = null;
    target.luckyNumEt = null;
    target.numTv = null;
    target.luckyNumLl = null;
    target.circleMembernumTipTv = null;
    target.luckyTotalmoneyTv = null;
    target.totalmoneyEt = null;
    target.totalmoneyTv = null;
    target.luckyTotalmoneyLl = null;
    target.luckyTypeTipTv = null;
    target.luckyTypeTransformTv = null;
    target.luckyTotalmoneyTypeLl = null;
    target.leaveNoteEt = null;
    target.luckySingleLeaveMessageEt = null;
    target.totalmoneyToSendTv = null;
    target.sendBt = null;
    target.luckyNormalTotalmoneyLl = null;
    target.totalmoneyNormalEt = null;
    target.luckyErrorTipTv = null;
    target.luckyNormalTotalmoneyTv = null;
    target.totalmoneyNormalTv = null;
    target.bottomTipTv = null;
    target.tabLayout_1 = null;
    target.totalmoneySendUnitTv = null;

    // Listeners are cleared through the saved views after the fields are nulled, so the views stop
    // holding anonymous listeners that reference the activity.
    luckyTypeTransformView.setOnClickListener(null);
    luckyTypeTransformView = null;

    sendBtView.setOnClickListener(null);
    sendBtView = null;
  }
}
