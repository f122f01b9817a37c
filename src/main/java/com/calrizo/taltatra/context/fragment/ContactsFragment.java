/*
 * Shows the member's contacts as one flat list of rows, built by showContacts from two sources
 * loaded in parallel: the tag list fetched over gRPC in onResume and the contact members loaded by
 * LoadContactsTask. When either source arrives, it replaces its own list and rebuilds every row
 * from both, so whichever finishes last leaves a complete view. Typing a keyword swaps the grouped
 * list for a result list filled by SearchContactsTask. Clicking a contact row or a result opens
 * that member's archive.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.HlContactArrayAdapter;
import com.calrizo.taltatra.adapter.HlContactFindResultAdapter;
import com.calrizo.taltatra.bean.ContactDistribution;
import com.calrizo.taltatra.bean.HlContactItem;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.friendtag.EditTagActivity;
import com.calrizo.taltatra.context.friendtag.NewTagActivity;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.HlContactsUtils;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.ClearableEditText;
import com.calrizo.taltatra.view.PinnedSectionListView;
import com.calrizo.taltatra.view.SearchContactsSideBar;
import com.calrizo.taltatra.view.SimpleTextWatcher;

import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab: the member's contacts grouped by the first letter of their names, a letter bar
 * to jump to a group, and a search over them by name, pinyin or mobile.
 */
public class ContactsFragment extends BaseFragment {
    LinearLayout myContactsTitleLl;
    LinearLayout myContactsSearchLl;
    ClearableEditText mKeywordEdt;
    LinearLayout myContactsSearch;
    PinnedSectionListView mContactsListView;
    ListView mFindResultListView;
    SearchContactsSideBar sideBar;
    TextView mLetterTxt;
    LinearLayout noneContactsLl;
    TextView mTvContactTip;
    Button importContactBtn;
    TextView contactEmptytip;

    /**
     * Rows of the grouped list, shared with contactAdapter. The row type decides what a click
     * does: 0 is a contact, 1 a header (the tags title or a letter), 2 a tag and 3 the add-tag
     * row.
     */
    private final List<HlContactItem> items = new ArrayList<>();
    /**
     * Search results, shared with findResultAdapter and emptied at every keystroke before a new
     * search starts.
     */
    private final List<HlContacts> findResults = new ArrayList<>();
    private final List<HlContactTaltatraMember> members = new ArrayList<>();
    private final List<FriendTagGroup.TagInfo> tags = new ArrayList<>();
    /**
     * One id per fragment instance, so repeated onResume calls reuse the same tag request id.
     */
    private final int tagRequestId = TaskManager.nextRequestId();
    private HlContactArrayAdapter contactAdapter;
    private HlContactFindResultAdapter findResultAdapter;

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_contacts;
    }

    @Override
    protected void initViews() {
        // The adapters are built once and kept across view re-creation, so they keep reading the
        // same items and findResults lists; only the list views are reattached below.
        if (contactAdapter == null) {
            contactAdapter = new HlContactArrayAdapter(getActivity(), items);
            findResultAdapter = new HlContactFindResultAdapter(getActivity(), findResults);
        }
        mContactsListView.setAdapter(contactAdapter);
        mFindResultListView.setAdapter(findResultAdapter);
        sideBar.setTextView(mLetterTxt);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a logged-in user nothing is loaded.
        if (currentUser == null) {
            return;
        }
        new GetCommonContactListTask().execute(currentUser.getSid(), currentUser.getAdSId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contacts and tags are reloaded on every resume, so changes made in the tag screens show
        // up on return. The tag request goes out only when startTask accepts tagRequestId.
        if (currentUser != null) {
            new LoadContactsTask().execute();
            if (startTask(tagRequestId)) {
                grpcController.getTagInfo(tagRequestId, 1, 100);
            }
        }
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        super.onSuccess(taskId, result);
        // The contentView check skips the rebuild when the fragment's view is gone.
        if (result instanceof FriendTagGroup.GetTagInfoResponse && contentView != null) {
            tags.clear();
            tags.addAll(((FriendTagGroup.GetTagInfoResponse) result).getTagInfosList());
            showContacts();
        }
    }

    @Override
    protected void initListener() {
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            // Jumps to the first header row whose text equals the touched letter; with no match
            // the list stays where it is. Example: with rows [tags title, tag, add row, "A", Ann,
            // "B", Ben], letter "B" selects position 5.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type == 1 && letter.equals(items.get(i).getText())) {
                    mContactsListView.setSelection(i);
                    return;
                }
            }
        });
        mContactsListView.setOnItemClickListener((parent, view, position, id) -> {
            HlContactItem item = items.get(position);
            // Header rows (type 1) have no click action.
            if (item.type == 0) {
                openArchive(item.getHlContacts());
            } else if (item.type == 2) {
                // Tag rows carry the tag's id in their ContactDistribution, which is passed on as
                // "tagId".
                startActivityWithTransition(new Intent(getActivity(), EditTagActivity.class).putExtra("tagId", item.getTags().getId()));
            } else if (item.type == 3) {
                startActivityWithTransition(new Intent(getActivity(), NewTagActivity.class));
            }
        });
        mFindResultListView.setOnItemClickListener((parent, view, position, id) -> openArchive(findResults.get(position)));
        mKeywordEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a keyword of only spaces counts as empty and brings back
                // the grouped list.
                search(s.toString().trim());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_contacts_search:
                myContactsTitleLl.setVisibility(View.GONE);
                myContactsSearchLl.setVisibility(View.VISIBLE);
                mKeywordEdt.requestFocus();
                break;
            case R.id.import_contact_btn:
                break;
        }
    }

    private void openArchive(HlContacts contact) {
        Intent intent = new Intent(getActivity(), MyHomeArchivesActivity.class);
        // Needs a contact whose member is set, which every contact row built by showContacts has.
        intent.putExtra(MyHomeArchivesActivity.EXTRA_SID, contact.getHlContactTaltatraMember().getSid());
        startActivityWithTransition(intent);
    }

    private void search(String word) {
        // Only one of the two lists is visible at a time.
        boolean searching = !TextUtils.isEmpty(word);
        mFindResultListView.setVisibility(searching ? View.VISIBLE : View.GONE);
        mContactsListView.setVisibility(searching ? View.GONE : View.VISIBLE);
        // Old results are cleared at once so they don't stay on screen while the new search runs.
        findResults.clear();
        findResultAdapter.notifyDataSetChanged();
        if (searching) {
            new SearchContactsTask().execute(word);
        }
    }

    /** The tags (with the add-tag row) above the contacts, who are grouped by letter. */
    private void showContacts() {
        // Row order: the tags title, one row per tag, the add-tag row, then each member's contact
        // row, preceded by a letter header whenever the initial changes.
        items.clear();
        items.add(new HlContactItem(1, getString(R.string.contacts_tags)));
        for (FriendTagGroup.TagInfo tag : tags) {
            HlContactItem item = new HlContactItem(2, tag.getName());
            ContactDistribution distribution = new ContactDistribution();
            distribution.setId(tag.getId());
            distribution.setName(tag.getName());
            distribution.setNum(tag.getFriendCount());
            item.setTags(distribution);
            items.add(item);
        }
        items.add(new HlContactItem(3, null));
        String initial = null;
        for (HlContactTaltatraMember member : members) {
            // A header is added each time a member's initial differs from the previous member's,
            // so each letter gets a single header only if members arrive ordered by initial. With
            // initials A, A, B the rows are "A", a, a, "B", b.
            if (!member.getInitial().equals(initial)) {
                initial = member.getInitial();
                items.add(new HlContactItem(1, initial));
            }
            HlContacts hlContacts = new HlContacts();
            hlContacts.setType(1);
            hlContacts.setHlContactTaltatraMember(member);
            HlContactItem item = new HlContactItem(0, member.getName());
            item.setHlContacts(hlContacts);
            items.add(item);
        }
        contactAdapter.notifyDataSetChanged();
        // The tag rows stay even with no members; only the empty-contacts view and the letter bar
        // depend on whether there are members.
        noneContactsLl.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
        sideBar.setVisibility(members.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private class LoadContactsTask extends AsyncTask<Void, Void, List<HlContactTaltatraMember>> {
        @Override
        protected List<HlContactTaltatraMember> doInBackground(Void... params) {
            // Any exception yields null, which onPostExecute ignores, so the rows already shown
            // are kept.
            try {
                return HlContactsUtils.getContactMembers(new ArrayList<HlContactTaltatraMember>());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<HlContactTaltatraMember> result) {
            // Skipped when the load failed or the view is gone.
            if (result != null && contentView != null) {
                members.clear();
                members.addAll(result);
                showContacts();
            }
        }
    }

    private class SearchContactsTask extends AsyncTask<String, Void, List<HlContacts>> {
        @Override
        protected List<HlContacts> doInBackground(String... params) {
            List<HlContacts> found = new ArrayList<>();
            try {
                // Only the first list is read back. The other three are created just for this call
                // and then discarded, and Integer.MAX_VALUE is passed as the last argument.
                HlContactsUtils.searchContacts(found, new ArrayList<HlContacts>(), new ArrayList<HlContacts>(),
                        new ArrayList<HlContacts>(), params[0], Integer.MAX_VALUE);
            } catch (Exception e) {
                // On an exception, whatever was put into found so far is still returned and shown.
                e.printStackTrace();
            }
            return found;
        }

        @Override
        protected void onPostExecute(List<HlContacts> found) {
            findResults.clear();
            findResults.addAll(found);
            findResultAdapter.notifyDataSetChanged();
        }
    }
}
