/*
 * Runs a friend request off the main thread and reports to a callback. onAddFriendStart fires on
 * the UI thread before the request. Afterwards, onAddFriendResult on the UI thread gets the parsed
 * AddFriend, or null after any failure of the request.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.AddFriend;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a friend application. params: the member's sid, the message, a remark, the source (where
 * the application was made). The callback gets the answer, null when the request failed.
 */
public class AddFriendTask extends AsyncTask<String, Void, AddFriend> {
    private Context context;
    private IAddFriendCallBack callBack;

    public interface IAddFriendCallBack {
        void onAddFriendStart();

        void onAddFriendResult(AddFriend addFriend);
    }

    public AddFriendTask(Context context, IAddFriendCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        callBack.onAddFriendStart();
    }

    @Override
    protected AddFriend doInBackground(String... params) {
        UserInfo me = TaltatraApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("sid", me.getSid());
        map.put("adSId", me.getAdSId());
        map.put("viewSId", params[0]);
        map.put("message", params[1]);
        map.put("remark", params[2]);
        map.put("source", params[3]);
        // Only exceptions from the request itself are caught and turned into null.
        try {
            return HttpUtil.request(Constants.Http.ADD_FRIEND, map, AddFriend.class, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AddFriend result) {
        callBack.onAddFriendResult(result);
    }
}
