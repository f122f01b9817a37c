/*
 * Binds seven views from a layout root into package-visible fields of AddMessageBoardActivity and
 * clears them again. The constructor looks up each view by resource id and casts it to the field's
 * type. unbind may run only once after that, and it nulls the same seven fields so the activity no
 * longer holds the views.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class AddMessageBoardActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null here means the bindings were already cleared,
     * and unbind uses that to detect a second call.
     */
    private AddMessageBoardActivity target;

    @UiThread
    public AddMessageBoardActivity_ViewBinding(AddMessageBoardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if source has no view with this id or the view has another
        // type. The quoted field name only labels that error.
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.hotTagLl = Utils.findRequiredViewAsType(source, R.id.hot_tag_ll, "field 'hotTagLl'", LinearLayout.class);
        target.selectedTagTv = Utils.findRequiredViewAsType(source, R.id.selectedTagTv, "field 'selectedTagTv'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.releaseTipTxt = Utils.findRequiredViewAsType(source, R.id.release_tip_Txt, "field 'releaseTipTxt'", TextView.class);
        target.anonymousReleaseTipClose = Utils.findRequiredViewAsType(source, R.id.release_tip_close, "field 'anonymousReleaseTipClose'", ImageView.class);
        target.anonymousReleaseTip = Utils.findRequiredViewAsType(source, R.id.release_tip, "field 'anonymousReleaseTip'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMessageBoardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated unbind hits the
        // exception above instead of clearing again.
        this.target = null;

        target.flexboxLayout = null;
        target.hotTagLl = null;
        target.selectedTagTv = null;
        target.mScrollView = null;
        target.releaseTipTxt = null;
        target.anonymousReleaseTipClose = null;
        target.anonymousReleaseTip = null;
    }
}
