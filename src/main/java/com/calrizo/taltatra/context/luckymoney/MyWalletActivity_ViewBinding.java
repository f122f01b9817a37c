/*
 * Binds MyWalletActivity's four fields to views in its layout and routes clicks on the cash row,
 * the help text and the real-name text to onViewClicked. unbind clears the fields and the
 * listeners and can run only once.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and null means the binding is already released.
     */
    private MyWalletActivity target;
    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View viewCashRl;
    private View viewHelpTxt;
    private View viewRealNameTv;

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;
        View view;
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        target.cashTv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
        target.realNameRl = Utils.findRequiredViewAsType(source, R.id.realName_Rl, "field 'realNameRl'", RelativeLayout.class);
        // cash_rl is both the cashRl field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.cash_rl, "field 'cashRl' and method 'onViewClicked'");
        target.cashRl = Utils.castView(view, R.id.cash_rl, "field 'cashRl'", RelativeLayout.class);
        viewCashRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // help_Txt and realName_tv have no fields in this activity and are looked up only to
        // attach the click handler.
        view = Utils.findRequiredView(source, R.id.help_Txt, "method 'onViewClicked'");
        viewHelpTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.realName_tv, "method 'onViewClicked'");
        viewRealNameTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.balanceTv = null;
        target.cashTv = null;
        target.realNameRl = null;
        target.cashRl = null;
        // Removing the listeners stops the views from holding the activity through the click
        // classes.
        viewCashRl.setOnClickListener(null);
        viewCashRl = null;
        viewHelpTxt.setOnClickListener(null);
        viewHelpTxt = null;
        viewRealNameTv.setOnClickListener(null);
        viewRealNameTv = null;
    }
}
