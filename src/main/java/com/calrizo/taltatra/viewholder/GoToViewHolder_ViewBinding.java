/*
 * Looks up tv_tip in the given layout without storing it, then ends construction with a
 * NullPointerException. unbind throws IllegalStateException on every call.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class GoToViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public GoToViewHolder_ViewBinding(GoToViewHolder target, View source) {
        // When tv_tip is missing, this lookup fails with ButterKnife's own exception before the
        // throw below is reached.
        Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // the holder has no field to receive the view
        throw new NullPointerException();
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
