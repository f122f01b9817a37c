/*
 * Connects SearchContactsActivity's fields to views under the given root and sends clicks on
 * key_edit and back_iv to the activity's onViewClicked. Every lookup requires its id to be
 * present, so the constructor needs the inflated layout. unbind clears the fields, detaches both
 * listeners, and may be called only once.
 */
package com.calrizo.taltatra.context.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class SearchContactsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private SearchContactsActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed on this view.
     */
    private View keyEditView;
    private View backView;

    @UiThread
    public SearchContactsActivity_ViewBinding(SearchContactsActivity target, View source) {
        this.target = target;

        target.mTitleMemberCardTv = Utils.findRequiredViewAsType(source, R.id.title_member_card_tv, "field 'mTitleMemberCardTv'", TextView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.mTvSearchPreciseSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_precise_search, "field 'mTvSearchPreciseSearch'", TextView.class);

        View view;
        // key_edit is both a bound field and a click source, so it is looked up once and then cast
        // to EditText.
        view = Utils.findRequiredView(source, R.id.key_edit, "field 'mKeyEdit' and method 'onViewClicked'");
        target.mKeyEdit = Utils.castView(view, R.id.key_edit, "field 'mKeyEdit'", EditText.class);
        keyEditView = view;
        // Clicks go through a debouncing listener to the same handler that back_iv uses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mMemberCardListRl = Utils.findRequiredViewAsType(source, R.id.member_card_list_rl, "field 'mMemberCardListRl'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContactsActivity oTarget = target;
        // A second unbind throws instead of silently doing nothing.
        if (oTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        oTarget.mTitleMemberCardTv = null;
        oTarget.searchTv = null;
        oTarget.mTvSearchPreciseSearch = null;
        oTarget.mKeyEdit = null;
        oTarget.mMemberCardListRl = null;

        // Listeners are detached so the views no longer hold a reference to the released activity.
        keyEditView.setOnClickListener(null);
        keyEditView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
