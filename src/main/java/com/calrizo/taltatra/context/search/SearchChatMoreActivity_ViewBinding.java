/*
 * Connects SearchChatMoreActivity to its layout. The constructor assigns each annotated field the
 * required view found in source and sends back-button clicks to onViewClicked. unbind clears those
 * fields and the listener, and may be called only once.
 */
package com.calrizo.taltatra.context.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.SearchClearableEditText;
import com.calrizo.taltatra.view.TextView;

public class SearchChatMoreActivity_ViewBinding implements Unbinder {
  private SearchChatMoreActivity target;

  private View backBtnView;

  @UiThread
  public SearchChatMoreActivity_ViewBinding(final SearchChatMoreActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with the quoted text naming
    // the field.
    target.keywordTv = Utils.findRequiredViewAsType(source, R.id.keyword_tv, "field 'keywordTv'", TextView.class);
    target.keywordEdt = Utils.findRequiredViewAsType(source, R.id.keyword_edt, "field 'keywordEdt'", SearchClearableEditText.class);
    target.searchChatResultRv = Utils.findRequiredViewAsType(source, R.id.search_chat_result_rv, "field 'searchChatResultRv'", RecyclerView.class);
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.no_result_tv, "field 'noResultTv'", TextView.class);
    target.noResultRl = Utils.findRequiredViewAsType(source, R.id.no_result_rl, "field 'noResultRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatMoreActivity target = this.target;
    // Calling unbind again after target was set to null throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordTv = null;
    target.keywordEdt = null;
    target.searchChatResultRv = null;
    target.noResultTv = null;
    target.noResultRl = null;

    // Removing the listener leaves the button with no path back into the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
