package com.calrizo.taltatra.context.friendtag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;

public class AllTagActivity_ViewBinding implements Unbinder {
    private AllTagActivity target;
    private View importBtnView;

    @UiThread
    public AllTagActivity_ViewBinding(final AllTagActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.importBtn, "field 'importBtn' and method 'onClick'");
        target.importBtn = Utils.castView(view, R.id.importBtn, "field 'importBtn'", Button.class);
        importBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.tagEmptyLayout = Utils.findRequiredViewAsType(source, R.id.tag_empty_layout, "field 'tagEmptyLayout'", LinearLayout.class);
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'tagRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllTagActivity target = this.target;
        // A second unbind call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.importBtn = null;
        target.tagEmptyLayout = null;
        target.tagRecyclerView = null;
        // Detaching the listener and clearing the references drops the links between views and the
        // activity.
        importBtnView.setOnClickListener(null);
        importBtnView = null;
    }
}
