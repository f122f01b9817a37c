/*
 * Connects the views of a LuckyMoneyAdSendActivity layout to the activity's fields, using the same
 * ids, field names and view types as the ad send binding. The constructor assigns every view and
 * attaches debounced click listeners to the type switch and the send button. unbind clears the
 * fields and listeners again. The binding works once: the constructor runs first, and unbind
 * succeeds only on its first call.
 */
package com.calrizo.taltatra.context.luckymoneyaddfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class AddFriendLuckyMoneySendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null when unbind runs; that null blocks a second unbind.
     */
    private AddFriendLuckyMoneySendActivity target;

    /**
     * Needed because unbind clears the activity's own view fields before it removes the listeners,
     * so it cannot reach these views through the activity.
     */
    private View luckyTypeTransformView;
    private View sendBtView;

    /**
     * Must run on the UI thread. If any id is absent under source, or a view does not match its
     * field's type, an exception naming that field stops construction part way through.
     */
    @UiThread
    public AddFriendLuckyMoneySendActivity_ViewBinding(AddFriendLuckyMoneySendActivity target, View source) {
        this.target = target;

        View view;
        target.luckyNumTv = Utils.findRequiredViewAsType(source, R.id.lucky_num_tv, "field 'luckyNumTv'", TextView.class);
        target.luckyNumEt = Utils.findRequiredViewAsType(source, R.id.lucky_num_et, "field 'luckyNumEt'", EditText.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.luckyNumLl = Utils.findRequiredViewAsType(source, R.id.lucky_num_ll, "field 'luckyNumLl'", LinearLayout.class);
        target.circleMembernumTipTv = Utils.findRequiredViewAsType(source, R.id.circle_membernum_tip_tv, "field 'circleMembernumTipTv'", TextView.class);
        target.luckyTotalmoneyTv = Utils.findRequiredViewAsType(source, R.id.lucky_totalmoney_tv, "field 'luckyTotalmoneyTv'", TextView.class);
        target.totalmoneyEt = Utils.findRequiredViewAsType(source, R.id.totalmoney_et, "field 'totalmoneyEt'", EditText.class);
        target.totalmoneyTv = Utils.findRequiredViewAsType(source, R.id.totalmoney_tv, "field 'totalmoneyTv'", TextView.class);
        target.luckyTotalmoneyLl = Utils.findRequiredViewAsType(source, R.id.lucky_totalmoney_ll, "field 'luckyTotalmoneyLl'", LinearLayout.class);
        target.luckyTypeTipTv = Utils.findRequiredViewAsType(source, R.id.lucky_type_tip_tv, "field 'luckyTypeTipTv'", TextView.class);
        // The description names both the field and onClick, so a missing id reports both bindings
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.lucky_type_transform_tv, "field 'luckyTypeTransformTv' and method 'onClick'");
        target.luckyTypeTransformTv = Utils.castView(view, R.id.lucky_type_transform_tv, "field 'luckyTypeTransformTv'", TextView.class);
        luckyTypeTransformView = view;
        // The debouncer drops clicks that arrive before its main-thread re-enable step has run. As
        // a result, one fast double tap produces a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the constructor's target parameter, not the field, so
                // clearing the field alone would not release the activity.
                target.onClick(clickedView);
            }
        });
        target.luckyTotalmoneyTypeLl = Utils.findRequiredViewAsType(source, R.id.lucky_totalmoney_type_ll, "field 'luckyTotalmoneyTypeLl'", LinearLayout.class);
        target.leaveNoteEt = Utils.findRequiredViewAsType(source, R.id.leave_note_et, "field 'leaveNoteEt'", EditText.class);
        target.luckySingleLeaveMessageEt = Utils.findRequiredViewAsType(source, R.id.lucky_single_leave_message_et, "field 'luckySingleLeaveMessageEt'", EditText.class);
        // Cast to the platform android.widget.TextView, unlike the other text fields, which use
        // the app's TextView.
        target.totalmoneyToSendTv = Utils.findRequiredViewAsType(source, R.id.totalmoney_to_send_tv, "field 'totalmoneyToSendTv'", android.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
        target.sendBt = Utils.castView(view, R.id.send_bt, "field 'sendBt'", Button.class);
        sendBtView = view;
        // Send clicks take the same debounced route into target.onClick as the type switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.luckyNormalTotalmoneyLl = Utils.findRequiredViewAsType(source, R.id.lucky_normal_totalmoney_ll, "field 'luckyNormalTotalmoneyLl'", LinearLayout.class);
        target.totalmoneyNormalEt = Utils.findRequiredViewAsType(source, R.id.totalmoney_normal_et, "field 'totalmoneyNormalEt'", EditText.class);
        target.luckyErrorTipTv = Utils.findRequiredViewAsType(source, R.id.lucky_error_tip_tv, "field 'luckyErrorTipTv'", TextView.class);
        target.luckyNormalTotalmoneyTv = Utils.findRequiredViewAsType(source, R.id.lucky_normal_totalmoney_tv, "field 'luckyNormalTotalmoneyTv'", TextView.class);
        target.totalmoneyNormalTv = Utils.findRequiredViewAsType(source, R.id.totalmoney_normal_tv, "field 'totalmoneyNormalTv'", TextView.class);
        target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'bottomTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendLuckyMoneySendActivity target = this.target;
        // A repeated unbind fails here instead of calling setOnClickListener on the views already
        // cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the layout's views.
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

        // Detaching both listeners is what breaks the link from the views back to the activity.
        luckyTypeTransformView.setOnClickListener(null);
        luckyTypeTransformView = null;
        sendBtView.setOnClickListener(null);
        sendBtView = null;
    }
}
