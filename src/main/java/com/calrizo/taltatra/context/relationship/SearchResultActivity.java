/*
 * Looks up members by a single word and lists them. initData takes the word from the extras
 * keyword, job and company, in that order, and uses it as the title. It binds a string adapter to
 * the rows list and requests the first page of up to 20 results from SEARCH_MEMBER on an
 * AsyncTask. onPostExecute fills members and rows together, so a row's position is also its
 * member's index; the click handler uses that index to open the member's home page.
 */
package com.calrizo.taltatra.context.relationship;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MemberList;
import com.calrizo.taltatra.bean.SearchRenmai;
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
 * Members found by a word: extras keyword (a tag or a hot word), job or company (from a home page).
 * A member opens his home page.
 */
public class SearchResultActivity extends BaseActivity {
    /**
     * Kept parallel to rows: members.get(i) is the member shown in row i, and both lists only
     * grow.
     */
    private final List<MemberList> members = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_search_result);
    }

    @Override
    protected void initData() {
        // The first non-empty value among keyword, job and company is used; if all three are
        // empty, the word stays null or empty and is still sent.
        String word = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(word)) {
            word = getIntent().getStringExtra("job");
        }
        if (TextUtils.isEmpty(word)) {
            word = getIntent().getStringExtra("company");
        }
        setTextValue(word);
        ListView list = (ListView) findViewById(R.id.search_result_list);
        // The empty view stays visible while rows has no entries, including while the request is
        // running.
        list.setEmptyView(findViewById(R.id.search_result_empty));
        adapter = new ArrayAdapter<>(this, R.layout.edit_archive_row, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startHlActivity(new Intent(this, MyHomeArchivesActivity.class)
                .putExtra(MyHomeArchivesActivity.EXTRA_SID, members.get(position).getSid())));
        UserInfo me = getTaltatraApplication().getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        params.put("sid", me.getSid());
        params.put("adSId", me.getAdSId());
        params.put("text", word);
        // Only page 1 is requested; no further pages are loaded.
        params.put("page", 1);
        params.put("size", 20);
        new AsyncTask<Void, Void, SearchRenmai>() {
            @Override
            protected SearchRenmai doInBackground(Void... voids) {
                try {
                    return HttpUtil.request(Constants.Http.SEARCH_MEMBER, params, SearchRenmai.class, SearchResultActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(SearchRenmai result) {
                // A failed request and a reply with a state other than 1 both show the
                // network-error toast.
                if (result == null || result.getState() != 1) {
                    ToastUtil.showNetworkError(SearchResultActivity.this);
                    return;
                }
                if (result.getMemberList() != null) {
                    for (MemberList member : result.getMemberList()) {
                        members.add(member);
                        // A row is the name, then a space and the title, then " / " and the
                        // company; for example, name "Name", title "Engineer" and company "Firm"
                        // give "Name Engineer / Firm", and with no title, "Name / Firm".
                        String job = TextUtils.isEmpty(member.getCurTitle()) ? "" : " " + member.getCurTitle();
                        rows.add(member.getName() + job + (TextUtils.isEmpty(member.getCurCompany()) ? "" : " / " + member.getCurCompany()));
                    }
                }
                // Runs after all rows are added, even when the member list was null, so the list
                // and the empty view both refresh.
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
