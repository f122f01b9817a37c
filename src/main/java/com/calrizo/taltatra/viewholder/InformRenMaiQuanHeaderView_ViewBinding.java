/*
 * Connects the two text views of InformRenMaiQuanHeaderView to its fields. The constructor finds
 * each view by id and assigns it. unbind nulls the fields and keeps the target so that a repeated
 * call fails.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class InformRenMaiQuanHeaderView_ViewBinding implements Unbinder {
    private InformRenMaiQuanHeaderView target;

    @UiThread
    public InformRenMaiQuanHeaderView_ViewBinding(InformRenMaiQuanHeaderView target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws IllegalStateException naming the field.
        target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tvTipName'", TextView.class);
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformRenMaiQuanHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of silently repeating.
        this.target = null;

        target.tvTipName = null;
        target.tvTipContent = null;
    }
}
