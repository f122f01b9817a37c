/*
 * Generated ButterKnife binder that finds the RecyclerView with id contact_rv in the source view
 * and stores it in the activity's mContactRv. Binding fails at once if that view is missing or of
 * another type. unbind nulls the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.calrizo.taltatra.context.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class ContactTodayCanAddedActivity_ViewBinding implements Unbinder {
    private ContactTodayCanAddedActivity target;

    @UiThread
    public ContactTodayCanAddedActivity_ViewBinding(ContactTodayCanAddedActivity target, View source) {
        this.target = target;

        target.mContactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'mContactRv'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactTodayCanAddedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactRv = null;
    }
}
