/*
 * Binds three views found under a root view to fields of GiveCouponMenu and sends each of their
 * clicks to target.onClick through debouncing listeners. The constructor must run before the
 * fields are used, and unbind undoes the binding once by clearing the fields and detaching the
 * listeners, so the views stop referencing the target. A null target marks the bindings as already
 * cleared.
 */
package com.calrizo.taltatra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.calrizo.taltatra.view.Button;
import android.widget.LinearLayout;

import com.calrizo.taltatra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiveCouponMenu_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to reject a second call.
     */
    private GiveCouponMenu target;
    /**
     * Kept so unbind can still reach the view to remove its listener after the target's field has
     * been cleared.
     */
    private View view2131297502;
    private View view2131297501;
    private View view2131296535;

    @UiThread
    public GiveCouponMenu_ViewBinding(GiveCouponMenu target) {
        // Uses the window's decor view as the root for every lookup, so the target's window
        // content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveCouponMenu_ViewBinding(final GiveCouponMenu target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this description, when the id is absent under source, so
        // a layout without this view fails here rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.ly_share_wechat, "field 'lyShareWechat' and method 'onClick'");
        target.lyShareWechat = Utils.castView(view, R.id.ly_share_wechat, "field 'lyShareWechat'", LinearLayout.class);
        view2131297502 = view;
        // The debouncing listener drops further clicks that come in before the current one has
        // finished dispatching, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share one handler, so onClick has to tell them apart by the id
                // of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share_heliao_friend, "field 'lyShareHeliaoFriend' and method 'onClick'");
        target.lyShareHeliaoFriend = Utils.castView(view, R.id.ly_share_heliao_friend, "field 'lyShareHeliaoFriend'", LinearLayout.class);
        view2131297501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveCouponMenu target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyShareWechat = null;
        target.lyShareHeliaoFriend = null;
        target.btnCancel = null;

        // Listeners are removed so the views no longer hold the target through the anonymous
        // listener classes.
        view2131297502.setOnClickListener(null);
        view2131297502 = null;
        view2131297501.setOnClickListener(null);
        view2131297501 = null;
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
    }
}
