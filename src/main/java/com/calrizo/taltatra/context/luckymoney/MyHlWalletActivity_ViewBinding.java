/*
 * Connects MyHlWalletActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity. It also routes clicks on the help
 * text, the cash row and the toolbar's right area to onViewClicked. unbind reverses this by
 * clearing the activity's fields and the three click listeners, and it may be called only once per
 * binding.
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

public class MyHlWalletActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields. Once unbind sets it to null, the
     * binding counts as released.
     */
    private MyHlWalletActivity target;
    /**
     * These three views are kept only so that unbind can remove their click listeners.
     */
    private View viewHelpTxt;
    private View viewCashRl;
    private View viewToolbarRightRl;

    @UiThread
    public MyHlWalletActivity_ViewBinding(final MyHlWalletActivity target, View source) {
        this.target = target;
        View view;
        // balanceTv is bound as android.widget.TextView while the other text fields use
        // com.calrizo.taltatra.view.TextView. Each class here must match its field's declared type.
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        target.cashTv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", com.calrizo.taltatra.view.TextView.class);
        target.cashBalanceTv = Utils.findRequiredViewAsType(source, R.id.cash_balance_tv, "field 'cashBalanceTv'", com.calrizo.taltatra.view.TextView.class);
        target.realNameRl = Utils.findRequiredViewAsType(source, R.id.realName_Rl, "field 'realNameRl'", RelativeLayout.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", com.calrizo.taltatra.view.TextView.class);
        target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balance_title_tv, "field 'balanceTitleTv'", com.calrizo.taltatra.view.TextView.class);
        // help_Txt is both a bound field and a click target, so it is found once with
        // findRequiredView and then cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.help_Txt, "field 'helpTxt' and method 'onViewClicked'");
        target.helpTxt = Utils.castView(view, R.id.help_Txt, "field 'helpTxt'", com.calrizo.taltatra.view.TextView.class);
        viewHelpTxt = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself on the main thread, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.setupTv = Utils.findRequiredViewAsType(source, R.id.setup_tv, "field 'setupTv'", com.calrizo.taltatra.view.TextView.class);
        // redDot is declared as a plain View, so no cast is needed.
        target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
        // cash_rl and toolbar_right_rl have no field and are looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.cash_rl, "method 'onViewClicked'");
        viewCashRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_rl, "method 'onViewClicked'");
        viewToolbarRightRl = view;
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
        MyHlWalletActivity target = this.target;
        // A second unbind throws IllegalStateException because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.balanceTv = null;
        target.cashTv = null;
        target.cashBalanceTv = null;
        target.realNameRl = null;
        target.signTv = null;
        target.balanceTitleTv = null;
        target.helpTxt = null;
        target.setupTv = null;
        target.redDot = null;
        // Removing the listeners drops the anonymous click classes' hold on the activity.
        viewHelpTxt.setOnClickListener(null);
        viewHelpTxt = null;
        viewCashRl.setOnClickListener(null);
        viewCashRl = null;
        viewToolbarRightRl.setOnClickListener(null);
        viewToolbarRightRl = null;
    }
}
