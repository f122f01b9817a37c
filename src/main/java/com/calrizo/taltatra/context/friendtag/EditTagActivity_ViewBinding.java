package com.calrizo.taltatra.context.friendtag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

public class EditTagActivity_ViewBinding implements Unbinder {
    private EditTagActivity target;

    private View newTagView;

    @UiThread
    public EditTagActivity_ViewBinding(final EditTagActivity target, View source) {
        this.target = target;

        target.tagNameEt = Utils.findRequiredViewAsType(source, R.id.tagNameEt, "field 'tagNameEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.newTagTv, "field 'newTagTv' and method 'onClick'");
        target.newTagTv = Utils.castView(view, R.id.newTagTv, "field 'newTagTv'", TextView.class);
        // The view is kept so unbind can remove its click listener.
        newTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
        target.listRl = Utils.findRequiredViewAsType(source, R.id.list_rl, "field 'listRl'", RelativeLayout.class);
        target.tagNumTv = Utils.findRequiredViewAsType(source, R.id.tagNumTv, "field 'tagNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTagActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views from the activity after unbind.
        target.tagNameEt = null;
        target.newTagTv = null;
        target.infoLl = null;
        target.listRl = null;
        target.tagNumTv = null;

        newTagView.setOnClickListener(null);
        newTagView = null;
    }
}
