/*
 * Connects ActivityScanAllTags's tagRecyclerView field to the view with id tag_recyclerView inside
 * the given source view, and nulls it again on unbind. findRequiredViewAsType fails when that view
 * is missing or is not a RecyclerView. Unbind works only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class ActivityScanAllTags_ViewBinding implements Unbinder {
    private ActivityScanAllTags target;

    @UiThread
    public ActivityScanAllTags_ViewBinding(ActivityScanAllTags target, View source) {
        this.target = target;

        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityScanAllTags target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagRecyclerView = null;
    }
}
