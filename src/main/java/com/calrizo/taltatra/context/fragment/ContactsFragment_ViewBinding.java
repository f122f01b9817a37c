/*
 * Binds twelve ContactsFragment fields to views found by id in the given view tree and routes
 * clicks on the search row and the import button to the fragment's onViewClicked. Both clickable
 * views are kept in fields of their own so unbind can remove their listeners. unbind nulls every
 * bound field, detaches the listeners and throws IllegalStateException if called a second time. A
 * missing view or one of the wrong type makes the constructor fail with an exception naming the
 * field.
 */
package com.calrizo.taltatra.context.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;
import com.calrizo.taltatra.view.PinnedSectionListView;
import com.calrizo.taltatra.view.SearchContactsSideBar;

public class ContactsFragment_ViewBinding  implements Unbinder {
  private ContactsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View myContactsSearchView;

  private View importContactBtnView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    // Reused for both clickable views, each found as a plain View before being cast to its field
    // type.
    View view;
    target.myContactsTitleLl = Utils.findRequiredViewAsType(source, R.id.my_contacts_title_ll, "field 'myContactsTitleLl'", LinearLayout.class);
    target.myContactsSearchLl = Utils.findRequiredViewAsType(source, R.id.my_contacts_search_ll, "field 'myContactsSearchLl'", LinearLayout.class);
    target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.keyword_edit_text, "field 'mKeywordEdt'", ClearableEditText.class);
    // The raw view is fetched first so the listener and the stored reference use the same object
    // that castView assigns to the field.
    view = Utils.findRequiredView(source, R.id.my_contacts_search, "field 'myContactsSearch' and method 'onViewClicked'");
    target.myContactsSearch = Utils.castView(view, R.id.my_contacts_search, "field 'myContactsSearch'", LinearLayout.class);
    myContactsSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mContactsListView = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'mContactsListView'", PinnedSectionListView.class);
    target.mFindResultListView = Utils.findRequiredViewAsType(source, R.id.find_result_list, "field 'mFindResultListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.contacts_side_bar, "field 'sideBar'", SearchContactsSideBar.class);
    target.mLetterTxt = Utils.findRequiredViewAsType(source, R.id.sort_letter_txt, "field 'mLetterTxt'", TextView.class);
    target.noneContactsLl = Utils.findRequiredViewAsType(source, R.id.none_contacts_ll, "field 'noneContactsLl'", LinearLayout.class);
    target.mTvContactTip = Utils.findRequiredViewAsType(source, R.id.tv_contact_tip, "field 'mTvContactTip'", TextView.class);
    // Both click listeners call the same onViewClicked, which has to tell the two buttons apart by
    // clickedView.
    view = Utils.findRequiredView(source, R.id.import_contact_btn, "field 'importContactBtn' and method 'onViewClicked'");
    target.importContactBtn = Utils.castView(view, R.id.import_contact_btn, "field 'importContactBtn'", Button.class);
    importContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.contactEmptytip = Utils.findRequiredViewAsType(source, R.id.contact_emptytip, "field 'contactEmptytip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myContactsTitleLl = null;
    target.myContactsSearchLl = null;
    target.mKeywordEdt = null;
    target.myContactsSearch = null;
    target.mContactsListView = null;
    target.mFindResultListView = null;
    target.sideBar = null;
    target.mLetterTxt = null;
    target.noneContactsLl = null;
    target.mTvContactTip = null;
    target.importContactBtn = null;
    target.contactEmptytip = null;

    // The anonymous listeners hold the fragment, so detaching them drops those references together
    // with the stored views.
    myContactsSearchView.setOnClickListener(null);
    myContactsSearchView = null;
    importContactBtnView.setOnClickListener(null);
    importContactBtnView = null;
  }
}
