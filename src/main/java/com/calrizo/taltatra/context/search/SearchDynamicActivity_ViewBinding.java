/*
 * Looks up eleven views of SearchDynamicActivity under the given root, assigns them to its fields,
 * and clears them again in unbind; no listeners are installed here.
 */
package com.calrizo.taltatra.context.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;

public class SearchDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private SearchDynamicActivity target;

    @UiThread
    public SearchDynamicActivity_ViewBinding(SearchDynamicActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or the view has a different type, so the layout
        // must contain all eleven ids with matching view classes.
        target.historyDelete = Utils.findRequiredViewAsType(source, R.id.history_delete, "field 'historyDelete'", ImageView.class);
        // Two FlexboxLayout containers from the Google flexbox library are bound, history_flexbox
        // and flexbox_layout.
        target.historyFlexbox = Utils.findRequiredViewAsType(source, R.id.history_flexbox, "field 'historyFlexbox'", FlexboxLayout.class);
        target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.hotTagLl = Utils.findRequiredViewAsType(source, R.id.hot_tag_ll, "field 'hotTagLl'", LinearLayout.class);
        target.noresult = Utils.findRequiredViewAsType(source, R.id.noresult, "field 'noresult'", RelativeLayout.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.toobarRl = Utils.findRequiredViewAsType(source, R.id.toobar_rl, "field 'toobarRl'", RelativeLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titileTv = Utils.findRequiredViewAsType(source, R.id.titile_tv, "field 'titileTv'", TextView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDynamicActivity oTarget = target;
        // Calling unbind twice throws, because target is already null.
        if (oTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Every field set in the constructor is nulled, so the activity holds no views after
        // unbinding.
        oTarget.historyDelete = null;
        oTarget.historyFlexbox = null;
        oTarget.historyLl = null;
        oTarget.flexboxLayout = null;
        oTarget.hotTagLl = null;
        oTarget.noresult = null;
        oTarget.tvCancle = null;
        oTarget.toobarRl = null;
        oTarget.backIv = null;
        oTarget.titileTv = null;
        oTarget.searchTv = null;
    }
}
