/*
 * A multiple-choice contact picker. Contacts already picked arrive in the "list" extra, and their
 * sids decide which rows start ticked. The contacts are loaded on a background thread and shown on
 * the main thread; if loading fails, the screen closes. The menu's OK item gathers the ticked rows
 * in list order and returns them as "contacts" with result code 3.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.HlContactsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks contacts (for a tag or a circle): lists the member's contacts with those picked so far
 * ticked, and "完成" returns the ticked ones (result 3, extra "contacts").
 */
public class SelectCircleContactsActivity extends BaseActivity {
    private ListView contactsListView;
    /**
     * Holds the rows behind the list view: index i here is row i of the adapter, and both the
     * ticking and the OK handler depend on that match.
     */
    private final ArrayList<HlContactTaltatraMember> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_select_circle_contacts);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue(getString(R.string.im_select_contacts));
        contactsListView = (ListView) findViewById(R.id.contacts_listview);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        super.initData();
        // The "list" extra is expected to be an ArrayList whose first element, if it is a List,
        // holds the contacts picked earlier.
        ArrayList<Object> list = getIntent().getExtras() == null ? null : (ArrayList<Object>) getIntent().getExtras().get("list");
        // Rows are matched by sid, not by object, so picked contacts can be copies of the loaded
        // ones.
        final Set<String> picked = new HashSet<>();
        if (list != null && !list.isEmpty() && list.get(0) instanceof List) {
            for (HlContactTaltatraMember member : (List<HlContactTaltatraMember>) list.get(0)) {
                picked.add(member.getSid());
            }
        }
        // Multiple-choice mode is needed for setItemChecked and isItemChecked to track ticks.
        contactsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        new Thread(() -> {
            List<HlContactTaltatraMember> loaded = new ArrayList<>();
            try {
                HlContactsUtils.getContactMembers(loaded);
            } catch (IOException e) {
                e.printStackTrace();
                // If the load fails, the picker closes without setting a result.
                runOnUiThread(this::finish);
                return;
            }
            // Views may only be touched on the main thread, so the loaded rows are handed back
            // here.
            runOnUiThread(() -> showContacts(loaded, picked));
        }).start();
    }

    private void showContacts(List<HlContactTaltatraMember> loaded, Set<String> picked) {
        // Rows are added to the field, which showContacts fills only once per load.
        contacts.addAll(loaded);
        List<String> names = new ArrayList<>();
        for (HlContactTaltatraMember member : contacts) {
            names.add(member.getName());
        }
        contactsListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Ticks are set after the adapter, so the row positions exist. For example, if the second
        // loaded contact's sid was picked, row 1 starts ticked.
        for (int i = 0; i < contacts.size(); i++) {
            contactsListView.setItemChecked(i, picked.contains(contacts.get(i).getSid()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag, menu);
        // The OK item of the shared menu is turned visible here.
        menu.findItem(R.id.ok).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            // Ticked rows are collected in list order. With no row ticked, an empty list is still
            // returned.
            ArrayList<HlContactTaltatraMember> picked = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                if (contactsListView.isItemChecked(i)) {
                    picked.add(contacts.get(i));
                }
            }
            Intent data = new Intent();
            data.putExtra("contacts", picked);
            // The caller must check for result code 3, not RESULT_OK.
            setResult(3, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
