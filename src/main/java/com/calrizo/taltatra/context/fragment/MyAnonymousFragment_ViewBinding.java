/*
 * Looks up the fragment's list and empty-text views by id when constructed and assigns them to its
 * fields, failing if either is missing or has the wrong type. unbind clears both fields and its
 * own target.
 */
package com.calrizo.taltatra.context.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class MyAnonymousFragment_ViewBinding implements Unbinder {
    private MyAnonymousFragment target;

    @UiThread
    public MyAnonymousFragment_ViewBinding(MyAnonymousFragment target, View source) {
        this.target = target;

        target.mRecyclerDynamiAnonyView = Utils.findRequiredViewAsType(source, R.id.recycler_dynami_note_view, "field 'mRecyclerDynamiAnonyView'", RecyclerView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAnonymousFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerDynamiAnonyView = null;
        target.emptyTv = null;

    }
}
