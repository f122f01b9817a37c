/*
 * Binds the five rows of the equity progress layout into a MyEquityFooterHolder and clears them
 * again. The constructor sets each row field, builds the views list from the same ids in order and
 * loads the progress text array. unbind, allowed once, nulls the view fields. No click listeners
 * are attached, so unbind has only fields to clear.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class MyEquityFooterHolder_ViewBinding implements Unbinder {

    private MyEquityFooterHolder holder;

    @UiThread
    public MyEquityFooterHolder_ViewBinding(MyEquityFooterHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType throws if an id is missing or the view is not a RelativeLayout.
        holder.rlItem1 = Utils.findRequiredViewAsType(view, R.id.rlItem1, "field 'rlItem1'", RelativeLayout.class);
        holder.rlItem2 = Utils.findRequiredViewAsType(view, R.id.rlItem2, "field 'rlItem2'", RelativeLayout.class);
        holder.rlItem3 = Utils.findRequiredViewAsType(view, R.id.rlItem3, "field 'rlItem3'", RelativeLayout.class);
        holder.rlItem4 = Utils.findRequiredViewAsType(view, R.id.rlItem4, "field 'rlItem4'", RelativeLayout.class);
        holder.rlItem5 = Utils.findRequiredViewAsType(view, R.id.rlItem5, "field 'rlItem5'", RelativeLayout.class);
        // Order matters: bindData indexes this list and textArray by the same position, so
        // views.get(0) must be rlItem1.
        holder.views = Utils.listOf(Utils.findRequiredView(view, R.id.rlItem1, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem2, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem3, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem4, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem5, "field 'views'"));
        Context context = view.getContext();
        holder.textArray = context.getResources().getStringArray(R.array.equity_progress_text_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEquityFooterHolder holder = this.holder;
        // A second call throws because the first call set holder to null.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.rlItem1 = null;
        holder.rlItem2 = null;
        holder.rlItem3 = null;
        holder.rlItem4 = null;
        holder.rlItem5 = null;
        // textArray is left in place; only the view references are cleared.
        holder.views = null;
    }
}
