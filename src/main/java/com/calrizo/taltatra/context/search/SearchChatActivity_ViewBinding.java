/*
 * Binds SearchChatActivity's views and back-button click to its fields. The constructor looks up
 * each required view by id and casts it. unbind reverses this once, clearing the fields and the
 * click listener so the activity no longer holds references to the views.
 */
package com.calrizo.taltatra.context.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.SearchClearableEditText;

public class SearchChatActivity_ViewBinding implements Unbinder {
    private SearchChatActivity target;

    private View clickView;

    @UiThread
    public SearchChatActivity_ViewBinding(SearchChatActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type, and the
        // quoted text names the field in that error.
        target.keywordEdt = Utils.findRequiredViewAsType(view, R.id.keyword_edt, "field 'keywordEdt'", SearchClearableEditText.class);
        target.searchChatResultRv = Utils.findRequiredViewAsType(view, R.id.search_chat_result_rv, "field 'searchChatResultRv'", RecyclerView.class);
        target.noResultRl = Utils.findRequiredViewAsType(view, R.id.no_result_rl, "field 'noResultRl'", RelativeLayout.class);
        target.noResultTv = Utils.findRequiredViewAsType(view, R.id.no_result_tv, "field 'noResultTv'", TextView.class);
        clickView = Utils.findRequiredView(view, R.id.top_back_btn, "method 'onViewClicked'");
        // A debouncing listener drops a click that arrives right after another, so a double tap
        // calls onViewClicked once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchChatActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.keywordEdt = null;
        target.searchChatResultRv = null;
        target.noResultRl = null;
        target.noResultTv = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
