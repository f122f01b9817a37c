/*
 * Lets the user pick one or several contacts as the target of a forward or share, and returns
 * their IM session ids and display details to the caller through setResult; choosing the
 * group-chat row instead opens a circle list whose result is passed straight back. loadContacts
 * reads members on a worker thread, groups them by initial, and posts the map to uiHandler as
 * message 1. Typing in the search box posts message 0. Both messages end in refreshList, which
 * rebuilds the sectioned adapter from sectionMap. The right title button switches on multi-select
 * and, on a second tap, returns every ticked member, while the left button leaves that mode; two
 * broadcast receivers reload the list or scroll it to the top, and onDestroy unregisters both.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.HlContactTaltatraMemberAdapterforContact;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.bean.HlContactTaltatraMemberItem;
import com.calrizo.taltatra.context.relationship.AdvancedSearchActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FadeUtil;
import com.calrizo.taltatra.utils.HlContactsUtils;
import org.apache.commons.lang3.ObjectUtils;
import com.calrizo.taltatra.utils.PinyinUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.SearchContactsSideBar;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Describe: 联系人分享.
 */
public class ToForwardOrShareContactsActivity extends BaseActivity {

    /**
     * Set to this in onCreate; initData registers refreshReceiver through it, and onDestroy
     * unregisters both receivers through it.
     */
    private Context activityContext;
    private SearchContactsSideBar sideBar;
    private EditText searchEditText;
    private ListView contactListView;
    private TextView tipTv;
    private RelativeLayout rootLayout;
    private GuideDoubleTapReceiver doubleTapReceiver;
    private TextView sideBarHintTv;

    /**
     * Members ticked in multi-select mode, in tap order; the first one supplies the name, avatar,
     * title and company of the multi-select result, and the left button empties the list.
     */
    private List<HlContactTaltatraMember> selectedMembers = new ArrayList<>();
    /**
     * Initial to members; a TreeMap, so sections appear in key order. It starts empty in initData,
     * message 1 replaces it with each freshly loaded map, refreshList only reads it, and onDestroy
     * nulls it.
     */
    private Map<String, List<HlContactTaltatraMember>> sectionMap;
    private Drawable clearDrawable;
    private FadeUtil fadeUtil;
    /**
     * Created in initData on the main thread, so both the search runnable and the loader thread
     * hand their work to the UI through it: what 0 carries search text, what 1 carries a loaded
     * map.
     */
    private Handler uiHandler;
    private HlContactTaltatraMemberAdapterforContact adapter;

    Handler searchHandler = new Handler();
    /**
     * Reads the search text when it runs rather than when it is posted, so every queued run
     * filters on the text as it is at that moment.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.obj = searchEditText.getText().toString();
            message.what = 0;
            uiHandler.sendMessage(message);
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With text present, the close icon is drawn on the right; clearTouchListener treats
            // that right-hand strip as the clear button.
            if (!TextUtils.isEmpty(s.toString())) {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search_search), null, getResources().getDrawable(R.drawable.close_search), null);
                searchEditText.setCompoundDrawablePadding(1);
            } else {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search_search), null, null, null);
            }
            // Each edit queues one refresh with no delay, so it runs after the watcher returns,
            // and several quick edits queue several refreshes.
            searchHandler.postDelayed(searchRunnable, 0);
        }
    };
    private ProgressBar progressBar;
    private boolean isMultiSelect = false;
    private ArrayList<String> pendingIds;
    private ArrayList<String> pendingNames;
    /**
     * These three fields are filled by ButterKnife.bind(this) in findView, not by findViewById.
     */
    @BindView(R.id.importContactBtn)
    Button importContactBtn;
    @BindView(R.id.noneContactsLl)
    LinearLayout noneContactsLl;
    @BindView(R.id.importContactTv)
    com.calrizo.taltatra.view.TextView importContactTv;

    /**
     * Clears the search box when a touch ends over the right-hand icon. Example: with width 600,
     * right padding 20 and an icon 40 wide, an ACTION_UP at x greater than 540 counts as a hit.
     * The input type is set to TYPE_NULL while the event is passed to the EditText and is then
     * restored. Returning true consumes the touch; every other touch returns false, so the
     * EditText handles it as usual.
     */
    private View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if ((int) event.getX() > (v.getWidth() - v.getPaddingRight() - clearDrawable.getIntrinsicWidth())) {
                        if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                            searchEditText.setText("");
                            int inputType = searchEditText.getInputType();
                            searchEditText.setInputType(InputType.TYPE_NULL);
                            searchEditText.onTouchEvent(event);
                            searchEditText.setInputType(inputType);
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }
    };
    /**
     * Shared by the circle picker launch and the check in onActivityResult, whose parameter of the
     * same name shadows it, hence this.requestCode there.
     */
    private static int requestCode = 10;
    private HlContactTaltatraMember selectedMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setMyContentView(R.layout.activity_toforwardorshare_contacts);
    }

    /**
     * Reloads contacts whenever "com.taltatra.refresh_contact" is broadcast. It is registered in
     * initData and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadContacts();
        }
    };

    /**
     * The side bar starts hidden and is shown only once refreshList finds contacts;
     * updateRightText sets the first label while isMultiSelect is still false.
     */
    @Override
    protected void findView() {
        super.findView();
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        sideBar = (SearchContactsSideBar) findViewById(R.id.sidrbar);
        searchEditText = (EditText) findViewById(R.id.search_et);
        tipTv = (TextView) findViewById(R.id.warnTv);
        contactListView = (ListView) findViewById(R.id.list_view);
        sideBarHintTv = (TextView) findViewById(R.id.tv_sidebar_hit);
        clearDrawable = getResources().getDrawable(R.drawable.ic_search_close);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        sideBar.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setTextColor(getResources().getColor(R.color.common_text_blue));
        leftText.setText("取消");
        updateRightText();
    }

    /**
     * Registers the reload receiver, builds the adapter, and shows the loading overlay, which the
     * handler hides when message 1 arrives.
     */
    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taltatra.refresh_contact");
        activityContext.registerReceiver(refreshReceiver, intentFilter);
        sectionMap = new TreeMap<>();
        sideBar.setTextView(sideBarHintTv);
        adapter = new HlContactTaltatraMemberAdapterforContact(activityContext,
                R.layout.list_item, R.id.title_txt);
        contactListView.setAdapter(adapter);
        // Maps a touched letter to its section and jumps the list there; -1 means that letter has
        // no section, and the list stays where it is.
        sideBar.setOnTouchingLetterChangedListener(new SearchContactsSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is looked up.
                int section = adapter.findSectionIndex(s.charAt(0) + "");
                if (-1 != section) {
                    int position = adapter.getPositionForSection(section);
                    contactListView.setSelection(position);

                }
            }
        });
        fadeUtil = new FadeUtil(this, "加载中...");
        fadeUtil.show(rootLayout);
        // Message 1 swaps in the loaded map, hides the overlay and shows the unfiltered list.
        // Returning false lets the Handler's own handleMessage run after this callback.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        String searchText = (String) msg.obj;
                        refreshList(searchText);
                        break;
                    case 1:
                        sectionMap = (Map<String, List<HlContactTaltatraMember>>) msg.obj;
                        fadeUtil.hide(rootLayout);
                        refreshList(null);
                        break;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnTouchListener(clearTouchListener);
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // here; filtering relies only on the text watcher.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }

        });
        // Called after uiHandler exists, because the loader thread posts its result to it.
        loadContacts();
        setTextValue(1, "选择联系人");
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
    }

    @Override
    protected void initListener() {
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items with the reserved ids "py" (letter headers), "new", "circle" or "contact"
                // are not people; of these only "circle" acts, opening the circle list, and the
                // rest ignore taps.
                HlContactTaltatraMemberItem item = (HlContactTaltatraMemberItem) contactListView.getAdapter().getItem(position);
                if (item == null) return;
                if (ObjectUtils.equals(item.id, "py") || ObjectUtils.equals(item.id, "new") || ObjectUtils.equals(item.id, "circle")
                        || ObjectUtils.equals(item.id, "contact")) {
                    if (ObjectUtils.equals(item.id, "circle")) {
                        //群聊
                        Intent intent = new Intent();
                        intent.setClass(activityContext, MyCircleListActivity.class);
                        intent.putExtra("isToShare", true);
                        // That screen's result comes back through onActivityResult, which returns
                        // it unchanged to this screen's caller.
                        startActivityForResult(intent, requestCode);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                } else {
                    selectedMember = item.getHlContactTaltatraMember();
                    // Members without IM get a toast and can be neither returned nor ticked, in
                    // either mode.
                    if (!selectedMember.isImValid()) {
                        Toast.makeText(ToForwardOrShareContactsActivity.this, selectedMember.getName() + "还未开通对话功能", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // In multi-select mode a tap flips the row's flag and mirrors it in
                    // selectedMembers; the contains check keeps each member in the list once.
                    if (isMultiSelect) {
                        item.selected = !item.selected;
                        adapter.notifyDataSetChanged();
                        if (item.selected) {
                            if (!selectedMembers.contains(selectedMember)) {
                                selectedMembers.add(selectedMember);
                            }
                        } else {
                            selectedMembers.remove(selectedMember);
                        }
                        return;
                    }
                    // In single mode the tap returns at once: sessionId is a one-element array,
                    // and the session type is P2P.
                    Intent intent = new Intent();
                    intent.putExtra("sessionId", new String[]{"" + selectedMember.getImId()});
                    intent.putExtra("sessionType", SessionTypeEnum.P2P.getValue());
                    intent.putExtra("userName", selectedMember.getName());
                    intent.putExtra("userFace", selectedMember.getUserface());
                    intent.putExtra("content", selectedMember.getTitle());
                    intent.putExtra("contentOther", selectedMember.getCompany());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        importContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ToForwardOrShareContactsActivity.this,
                        AdvancedSearchActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        doubleTapReceiver = new GuideDoubleTapReceiver();
        IntentFilter doubleTapFilter = new IntentFilter("contacts_actionbar_double_tap_action");
        registerReceiver(doubleTapReceiver, doubleTapFilter);
        // The first tap turns on multi-select and shows the left button; the second tap finishes.
        // With nothing ticked it finishes without calling setResult, so the caller gets the
        // default RESULT_CANCELED.
        mRightText.setOnClickListener(view -> {
            if (!isMultiSelect) {
                isMultiSelect = true;
                adapter.setMultiSelect(true);
                adapter.notifyDataSetChanged();
                updateRightText();
                leftText.setVisibility(View.VISIBLE);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                isMultiSelect = false;
                if (selectedMembers.size() > 0) {
                    // Example: ticked members A, B and C with IM ids 11, 12 and 13 give sessionId
                    // ["11", "12", "13"], and userName is built from A's name and the count 3.
                    String[] sessionIdArr = new String[selectedMembers.size()];
                    HlContactTaltatraMember firstSelected = selectedMembers.get(0);
                    int curIndex = 0;
                    for (HlContactTaltatraMember selectedMem : selectedMembers) {
                        sessionIdArr[curIndex] = selectedMem.getImId() + "";
                        curIndex++;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("sessionId", sessionIdArr);
                    intent.putExtra("sessionType", SessionTypeEnum.P2P.getValue());
                    intent.putExtra("userName", String.format("%1$s等%2$d位好友", firstSelected.getName(), selectedMembers.size()));
                    intent.putExtra("userFace", firstSelected.getUserface());
                    intent.putExtra("content", firstSelected.getTitle());
                    intent.putExtra("contentOther", firstSelected.getCompany());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        // Leaves multi-select mode, drops every ticked member, hides itself and restores the
        // home-as-up arrow.
        leftText.setOnClickListener(view -> {
            isMultiSelect = false;
            adapter.setMultiSelect(false);
            adapter.notifyDataSetChanged();
            selectedMembers.clear();
            leftText.setVisibility(View.GONE);
            updateRightText();
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        });
    }

    private void loadContacts() {
        // Contacts are read on a worker thread and grouped by initial into a new map, which
        // message 1 hands to sectionMap. Members who are not IM-valid, or who have an empty
        // initial, are left out.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A fresh map is filled on this thread and handed over whole, so sectionMap is
                // never changed while the UI thread reads it.
                final Map<String, List<HlContactTaltatraMember>> loaded = new TreeMap<>();
                try {
                    List<HlContactTaltatraMember> members = HlContactsUtils.getContactMembers(new ArrayList<HlContactTaltatraMember>());
                    if (members != null && !members.isEmpty()) {
                        for (int i = 0; i < members.size(); i++) {
                            if (!members.get(i).isImValid()) continue;
                            String initial = members.get(i).getInitial();
                            if (!TextUtils.isEmpty(initial)) {
                                // Members that share an initial land in one list in the order they
                                // were read; for example, two members with initial "L" give one
                                // "L" entry holding both.
                                List<HlContactTaltatraMember> list = loaded.get(initial);
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.add(members.get(i));
                                loaded.put(initial, list);
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
                // Sent even after an exception, so the loading overlay is always hidden, showing
                // whatever was grouped before the failure.
                uiHandler.sendMessage(uiHandler.obtainMessage(1, loaded));
            }
        }).start();
    }

    /**
     * Rebuilds the adapter from sectionMap. An empty map with no search leaves one empty section;
     * an empty map with a search text leaves the adapter only cleared. Otherwise the list is
     * either the full list with a group-chat block first, or the filtered members only.
     */
    private void refreshList(String searchText) {
        adapter.clear();
        if (sectionMap == null || sectionMap.isEmpty()) {
            if (TextUtils.isEmpty(searchText)) {
                contactListView.setAdapter(adapter);
                adapter.createSections(1);
            }
        } else {
            if (TextUtils.isEmpty(searchText)) {
                int sectionCount = sectionMap.size() + 3;
                contactListView.setAdapter(adapter);
                adapter.createSections(sectionCount);
                int section = 0;
                int position = 0;
                HlContactTaltatraMemberItem item;

                // The group-chat block is a header row (type 1) and a tappable row (type 0), both
                // with id "circle" and both in section 0; only the header is registered with
                // setSection. Example with keys A and B: section 0 is group chat at positions 0
                // and 1, the A header sits at position 2 in section 1, and B is section 2.
                item = new HlContactTaltatraMemberItem(1, "群聊", "circle");
                item.sectionPosition = section;
                item.listPosition = position++;
                adapter.setSection(item, section);
                adapter.add(item);

                item = new HlContactTaltatraMemberItem(0, "群聊", "circle");
                item.sectionPosition = section++;
                item.listPosition = position++;
                adapter.add(item);

                // Each key adds a type-1 header with id "py" and the key as title, followed by one
                // type-0 row per member, whose id is the member id as text.
                for (Map.Entry<String, List<HlContactTaltatraMember>> entry : sectionMap.entrySet()) {
                    HlContactTaltatraMemberItem sectionItem = new HlContactTaltatraMemberItem(1, entry.getKey(), "py");
                    sectionItem.sectionPosition = section;
                    sectionItem.listPosition = position++;
                    sectionItem.setHlContactTaltatraMember(null);
                    adapter.setSection(sectionItem, section);
                    adapter.add(sectionItem);
                    List<HlContactTaltatraMember> members = entry.getValue();
                    for (int i = 0; i < members.size(); i++) {
                        HlContactTaltatraMember member = members.get(i);
                        HlContactTaltatraMemberItem hlContactTaltatraMemberItem = new HlContactTaltatraMemberItem(0, member.getName(), member.getId() + "");
                        hlContactTaltatraMemberItem.sectionPosition = section;
                        hlContactTaltatraMemberItem.listPosition = position++;
                        hlContactTaltatraMemberItem.setHlContactTaltatraMember(member);
                        adapter.add(hlContactTaltatraMemberItem);
                    }
                    section++;
                }
                adapter.notifyDataSetChanged();
            } else {
                // A member matches when the upper-cased name or its pinyin starts with the
                // upper-cased search text; for example, search "an" matches the name "Anna"
                // because "ANNA" starts with "AN". Members with a null name are skipped.
                Map<String, List<HlContactTaltatraMember>> searchSectionMap = new TreeMap<String, List<HlContactTaltatraMember>>();
                for (Map.Entry<String, List<HlContactTaltatraMember>> entry : sectionMap.entrySet()) {
                    List<HlContactTaltatraMember> members = entry.getValue();
                    List<HlContactTaltatraMember> searchMembers = new ArrayList<>();
                    if (members != null && !members.isEmpty()) {
                        for (int m = 0; m < members.size(); m++) {
                            HlContactTaltatraMember mem = members.get(m);
                            if (mem.getName() == null) {
                                continue;
                            }
                            if (mem.getName().toUpperCase().startsWith(searchText.toUpperCase()) || PinyinUtil.toPinyin(mem.getName()).startsWith(searchText.toUpperCase())) {
                                searchMembers.add(mem);
                                // The same searchMembers list is stored on every match, so only
                                // initials with at least one match get a key.
                                searchSectionMap.put(entry.getKey(), searchMembers);
                            }
                        }
                    }
                }
                // Filtered lists have no group-chat block, so section numbering starts at 0 with
                // the first matching initial.
                int sectionCount = searchSectionMap.size();
                adapter.createSections(sectionCount);
                contactListView.setAdapter(adapter);
                int section = 0;
                int position = 0;
                for (Map.Entry<String, List<HlContactTaltatraMember>> entry : searchSectionMap.entrySet()) {
                    HlContactTaltatraMemberItem sectionItem = new HlContactTaltatraMemberItem(1, entry.getKey(), "py");
                    sectionItem.sectionPosition = section;
                    sectionItem.listPosition = position++;
                    sectionItem.setHlContactTaltatraMember(null);
                    adapter.setSection(sectionItem, section);
                    adapter.add(sectionItem);
                    List<HlContactTaltatraMember> members = entry.getValue();
                    for (int i = 0; i < members.size(); i++) {
                        HlContactTaltatraMember member = members.get(i);
                        HlContactTaltatraMemberItem hlContactTaltatraMemberItem = new HlContactTaltatraMemberItem(0, member.getName(), member.getId() + "");
                        hlContactTaltatraMemberItem.sectionPosition = section;
                        hlContactTaltatraMemberItem.listPosition = position++;
                        hlContactTaltatraMemberItem.setHlContactTaltatraMember(member);
                        adapter.add(hlContactTaltatraMemberItem);
                    }
                    section++;
                }
            }
        }
        progressBar.setVisibility(View.GONE);
        // Visibility follows sectionMap, not the filter result, so a search with no matches keeps
        // an empty list on screen instead of the no-contacts panel.
        if (sectionMap == null || sectionMap.isEmpty()) {
            sideBar.setVisibility(View.INVISIBLE);
            contactListView.setVisibility(View.GONE);
            noneContactsLl.setVisibility(View.VISIBLE);
            importContactTv.setText(getString(R.string.al_no_contacts_hint));
            importContactBtn.setText(getString(R.string.al_open_now));
        } else {
            sideBar.setVisibility(View.VISIBLE);
            contactListView.setVisibility(View.VISIBLE);
            noneContactsLl.setVisibility(View.GONE);
        }
        tipTv.setVisibility(View.GONE);
    }

    /**
     * Shows the finish label in multi-select mode and the multi-select label otherwise.
     */
    private void updateRightText() {
        mRightText.setText(isMultiSelect ? "完成" : "多选");
    }

    /**
     * Nulling each receiver after unregistering it keeps a second pass from unregistering it
     * twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.clear();
        }
        if (sectionMap != null) {
            sectionMap = null;
        }
        if (refreshReceiver != null) {
            activityContext.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        if (doubleTapReceiver != null) {
            activityContext.unregisterReceiver(doubleTapReceiver);
            doubleTapReceiver = null;
        }
        if (pendingIds != null) {
            pendingIds.clear();
            pendingIds = null;
        }
        if (pendingNames != null) {
            pendingNames.clear();
            pendingNames = null;
        }
    }

    /**
     * Only a successful result for requestCode, which comes from the circle list, is forwarded as
     * this screen's result before it closes; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Registered in initListener; on its action, scrolls the contact list back to the first row.
     */
    class GuideDoubleTapReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("contacts_actionbar_double_tap_action")) {
                contactListView.setSelection(0);
            }
        }
    }
}
