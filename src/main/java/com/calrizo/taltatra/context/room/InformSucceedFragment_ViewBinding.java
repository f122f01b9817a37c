/*
 * Binds the fragment's views by resource id and sends clicks on the back button and the add-QQ tip
 * to one onViewClicked handler; unbind undoes this. The constructor must run after the fragment's
 * layout is inflated into source. unbind may run only once, because it nulls the fragment
 * reference and a second call throws.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class InformSucceedFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private InformSucceedFragment fragment;
    /**
     * Kept only so unbind can later detach the listener from the same view.
     */
    private View backButtonView;
    private View qqTipView;

    @UiThread
    public InformSucceedFragment_ViewBinding(final InformSucceedFragment fragment, View source) {
        this.fragment = fragment;
        fragment.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'ivTipIcon'", ImageView.class);
        fragment.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_info_tip, "field 'tvTip'", TextView.class);
        fragment.tvLittleTip = Utils.findRequiredViewAsType(source, R.id.tv_info_little_tip, "field 'tvLittleTip'", TextView.class);
        // findRequiredView throws if the id is missing, and the message names the field and
        // method, so a layout without this button fails at bind time.
        View view = Utils.findRequiredView(source, R.id.bt_on_off, "field 'btBack' and method 'onViewClicked'");
        fragment.btBack = Utils.castView(view, R.id.bt_on_off, "field 'btBack'", Button.class);
        backButtonView = view;
        // Both listeners pass the clicked view on, so onViewClicked tells the two sources apart by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_qq_tip, "field 'tvQqTip' and method 'onViewClicked'");
        fragment.tvQqTip = Utils.castView(view, R.id.tv_add_qq_tip, "field 'tvQqTip'", TextView.class);
        qqTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformSucceedFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.ivTipIcon = null;
        target.tvTip = null;
        target.tvLittleTip = null;
        target.btBack = null;
        target.tvQqTip = null;
        // Clearing the listeners drops the fragment reference that the anonymous listeners
        // captured.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        qqTipView.setOnClickListener(null);
        qqTipView = null;
    }
}
