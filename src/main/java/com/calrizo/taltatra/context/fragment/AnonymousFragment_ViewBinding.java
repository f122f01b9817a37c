/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the given view tree by id
 * when constructed, and clears them again in unbind. Binding fails with an exception if either
 * view is missing or of another type, and a second unbind throws IllegalStateException.
 */
package com.calrizo.taltatra.context.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class AnonymousFragment_ViewBinding implements Unbinder {
    private AnonymousFragment target;

    @UiThread
    public AnonymousFragment_ViewBinding(AnonymousFragment target, View source) {
        this.target = target;
        target.anonymousRv = Utils.findRequiredViewAsType(source, R.id.anonymous_rv, "field 'anonymousRv'", RecyclerView.class);
        target.anonymousRefresh = Utils.findRequiredViewAsType(source, R.id.anonymous_refresh, "field 'anonymousRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnonymousFragment target = this.target;
        // target is cleared before the fields, so any later unbind call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.anonymousRv = null;
        target.anonymousRefresh = null;
    }
}
