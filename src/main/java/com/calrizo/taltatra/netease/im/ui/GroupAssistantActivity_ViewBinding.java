/*
 * Connects GroupAssistantActivity's bound fields to views in a layout and wires its button click,
 * then later undoes that. The constructor looks up each view by id in source, fails if one is
 * missing or of the wrong type, and stores it straight into the activity's fields. unbind clears
 * those fields and the click listener and can run only once.
 */
package com.calrizo.taltatra.netease.im.ui;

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

public class GroupAssistantActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private GroupAssistantActivity target;
    /**
     * The button view is kept here so unbind can remove its click listener after the activity's
     * field has been cleared.
     */
    private View newMassBtnView;

    @UiThread
    public GroupAssistantActivity_ViewBinding(final GroupAssistantActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.new_mass_btn, "field 'newMassBtn' and method 'onClick'");
        target.newMassBtn = Utils.castView(view, R.id.new_mass_btn, "field 'newMassBtn'", Button.class);
        newMassBtnView = view;
        // Clicks go through a debouncing listener so that rapid repeated taps call onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.massMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mass_message_recyclerView, "field 'massMessageRecyclerView'", RecyclerView.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupAssistantActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newMassBtn = null;
        target.massMessageRecyclerView = null;
        target.emptyLl = null;

        newMassBtnView.setOnClickListener(null);
        newMassBtnView = null;
    }
}
