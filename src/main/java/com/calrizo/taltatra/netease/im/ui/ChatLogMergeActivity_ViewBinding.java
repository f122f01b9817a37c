/*
 * Connects ChatLogMergeActivity's mRecyclerView field to the view with id recyclerView inside the
 * given source view, and nulls it again on unbind. findRequiredViewAsType fails when that view is
 * missing or is not a RecyclerView. Unbind works only once: a second call finds target null and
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

public class ChatLogMergeActivity_ViewBinding implements Unbinder {
    private ChatLogMergeActivity target;

    @UiThread
    public ChatLogMergeActivity_ViewBinding(ChatLogMergeActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatLogMergeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
