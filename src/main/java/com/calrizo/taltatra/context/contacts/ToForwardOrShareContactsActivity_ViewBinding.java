/*
 * Binds the activity's three @BindView fields to views found in a source view, and clears them
 * again in unbind; ButterKnife.bind(this) in the activity's findView resolves to this binder.
 */
package com.calrizo.taltatra.context.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.TextView;

/**
 * Describe: activcity绑定器.
 */

public class ToForwardOrShareContactsActivity_ViewBinding implements Unbinder {
    private ToForwardOrShareContactsActivity target;

    @UiThread
    public ToForwardOrShareContactsActivity_ViewBinding(ToForwardOrShareContactsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view has another type.
        target.importContactBtn = (Button) Utils.findRequiredViewAsType(source, R.id.importContactBtn, "field 'importContactBtn'", Button.class);
        target.noneContactsLl = Utils.findRequiredViewAsType(source, R.id.noneContactsLl, "field 'noneContactsLl'", LinearLayout.class);
        target.importContactTv = Utils.findRequiredViewAsType(source, R.id.importContactTv, "field 'importContactTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToForwardOrShareContactsActivity target = this.target;
        // Unbinding works once: target is nulled before the fields are cleared, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.importContactBtn = null;
        target.noneContactsLl = null;
        target.importContactTv = null;
    }
}
