/*
 * Connects ContactDistributionActivity's mDistributionRv field to the RecyclerView with id anim_rv
 * in source, and throws if that view is missing. unbind nulls the field and throws on a second
 * call.
 */
package com.calrizo.taltatra.context.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class ContactDistributionActivity_ViewBinding implements Unbinder {
    private ContactDistributionActivity target;

    @UiThread
    public ContactDistributionActivity_ViewBinding(ContactDistributionActivity target, View source) {
        this.target = target;

        target.mDistributionRv = Utils.findRequiredViewAsType(source, R.id.anim_rv, "field 'mDistributionRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactDistributionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDistributionRv = null;
    }
}
