/*
 * Binds a SeekHelpFragment's tab layout and bottom bar fields to views in a given root, then
 * clears them again. The constructor fills both fields. unbind drops its own reference first, so a
 * second call throws IllegalStateException.
 */
package com.calrizo.taltatra.context.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class SeekHelpFragment_ViewBinding implements Unbinder {
    private SeekHelpFragment target;

    @UiThread
    public SeekHelpFragment_ViewBinding(SeekHelpFragment target, View source) {
        this.target = target;

        // If the id is absent or of another type, Butter Knife's required lookup throws an
        // exception that names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.seekHelpBottom = Utils.findRequiredViewAsType(source, R.id.seekHelpBottom, "field 'seekHelpBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeekHelpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.seekHelpBottom = null;
    }
}
