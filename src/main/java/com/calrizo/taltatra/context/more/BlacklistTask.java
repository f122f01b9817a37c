/*
 * Loads the members the user has blocked, off the main thread. onPreExecute tells the caller that
 * loading starts. doInBackground posts the user's sid and adSId to the blocked-contacts endpoint
 * and turns each returned member into a map row. onPostExecute hands the rows, or null, back
 * through IDataBack on the main thread.
 */
package com.calrizo.taltatra.context.more;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members the user has shielded (不看TA的动态), as rows of sid, name, avatar_path, title and
 * company; null when the request fails.
 */
public class BlacklistTask extends AsyncTask<Void, Void, List<Map<String, Object>>> {
    private final Context context;
    private final IDataBack dataBack;

    public BlacklistTask(Context context, IDataBack dataBack) {
        this.context = context;
        this.dataBack = dataBack;
    }

    @Override
    protected void onPreExecute() {
        dataBack.onPre();
    }

    @Override
    protected List<Map<String, Object>> doInBackground(Void... voids) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        try {
            BlockedMembers result = HttpUtil.request(Constants.Http.BLOCKED_CONTACTS, params, BlockedMembers.class, context);
            // A null answer, a state other than 1 or a missing member array all give null; an
            // empty array gives an empty list.
            if (result == null || result.state != 1 || result.blockedMembers == null) {
                return null;
            }
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Member member : result.blockedMembers) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("sid", member.sid);
                row.put("name", member.name);
                row.put("avatar_path", member.userface);
                row.put("title", member.title);
                row.put("company", member.company);
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Map<String, Object>> rows) {
        // Runs on the main thread, so the callback may update views directly.
        dataBack.onDataBack(rows);
    }

    public interface IDataBack {
        void onDataBack(List<Map<String, Object>> blacklistData);

        void onPre();
    }

    /** The answer of member/blockedMembers.shtml. */
    static class BlockedMembers {
        int state;
        Member[] blockedMembers;
    }

    /**
     * One blocked member as the server returns it; userface is stored under the avatar_path key in
     * the rows.
     */
    static class Member {
        String sid;
        String name;
        String userface;
        String title;
        String company;
    }
}
