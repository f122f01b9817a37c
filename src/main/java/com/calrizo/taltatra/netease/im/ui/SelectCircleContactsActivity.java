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

import java.util.ArrayList;
import java.util.List;

/**
 * Picks contacts (for a tag or a circle): shows the contacts picked so far, unticked ones are left
 * out, and "完成" returns the picked ones (result 3, extra "contacts").
 */
public class SelectCircleContactsActivity extends BaseActivity {
    private ListView contactsListView;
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
        ArrayList<Object> list = getIntent().getExtras() == null ? null : (ArrayList<Object>) getIntent().getExtras().get("list");
        if (list != null && !list.isEmpty() && list.get(0) instanceof List) {
            contacts.addAll((List<HlContactTaltatraMember>) list.get(0));
        }
        List<String> names = new ArrayList<>();
        for (HlContactTaltatraMember member : contacts) {
            names.add(member.getName());
        }
        contactsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contactsListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.size(); i++) {
            contactsListView.setItemChecked(i, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag, menu);
        menu.findItem(R.id.ok).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            ArrayList<HlContactTaltatraMember> picked = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                if (contactsListView.isItemChecked(i)) {
                    picked.add(contacts.get(i));
                }
            }
            Intent data = new Intent();
            data.putExtra("contacts", picked);
            setResult(3, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
