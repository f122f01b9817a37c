/*
 * Shows another member's contacts as a plain text list. initData builds the list and its adapter,
 * then requests CONTACT_LIST for the member in the sid extra on behalf of the signed-in user. The
 * task's onPostExecute fills two parallel lists: the members, used for clicks, and the row texts,
 * used by the adapter.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Another member's contacts, opened from his home page. Extras: sid (the member), friendName (his
 * name, when he is a connection). A contact opens his home page.
 */
public class SearchResultByContactsActivity extends BaseActivity {

    /**
     * The shape HttpUtil parses the reply into; only state 1 is treated as success.
     */
    static class ContactList {
        int state;
        List<HlContactTaltatraMember> contacts;
    }

    /**
     * members and rows grow together, so members.get(position) is the member behind the tapped
     * row.
     */
    private final List<HlContactTaltatraMember> members = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search_result, R.string.contacts_title);
    }

    @Override
    protected void initData() {
        String friendName = getIntent().getStringExtra("friendName");
        // Without a name, the title stays the contacts title set in onCreate.
        if (!TextUtils.isEmpty(friendName)) {
            setTextValue(friendName);
        }
        ListView list = (ListView) findViewById(R.id.search_result_list);
        // The empty view shows whenever rows is empty, including after a failed request.
        list.setEmptyView(findViewById(R.id.search_result_empty));
        adapter = new ArrayAdapter<>(this, R.layout.edit_archive_row, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startHlActivity(new Intent(this, MyHomeArchivesActivity.class)
                .putExtra(MyHomeArchivesActivity.EXTRA_SID, members.get(position).getSid())));
        // The signed-in user's sid and adSId identify the caller, while contactSid names whose
        // contacts are fetched.
        UserInfo me = getTaltatraApplication().getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        params.put("sid", me.getSid());
        params.put("adSId", me.getAdSId());
        params.put("contactSid", getIntent().getStringExtra("sid"));
        // The request runs off the main thread, and onPostExecute then updates the lists on the
        // main thread.
        new AsyncTask<Void, Void, ContactList>() {
            @Override
            protected ContactList doInBackground(Void... voids) {
                try {
                    return HttpUtil.request(Constants.Http.CONTACT_LIST, params, ContactList.class, SearchResultByContactsActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ContactList result) {
                // A null result (an exception) and any state other than 1 both show a network
                // error and leave the list as it was.
                if (result == null || result.state != 1) {
                    ToastUtil.showNetworkError(SearchResultByContactsActivity.this);
                    return;
                }
                // A successful reply may carry no contacts; the adapter is still notified.
                if (result.contacts != null) {
                    for (HlContactTaltatraMember member : result.contacts) {
                        members.add(member);
                        // Row text is the name, then a space and the title if present, then " / "
                        // and the company if present. For example, name N, title T and company C
                        // give "N T / C". With neither title nor company, the row is just N.
                        String job = TextUtils.isEmpty(member.getTitle()) ? "" : " " + member.getTitle();
                        rows.add(member.getName() + job + (TextUtils.isEmpty(member.getCompany()) ? "" : " / " + member.getCompany()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
