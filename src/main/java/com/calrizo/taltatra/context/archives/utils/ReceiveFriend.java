/*
 * Answers a friend application on a background thread. onRequestStart runs first on the main
 * thread. The request then combines the signed-in user's sid and adSId with the three string
 * params and is sent through HttpUtil. onResult receives the parsed reply on the main thread.
 */
package com.calrizo.taltatra.context.archives.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.ReceiveAddFriend;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Accepts a friend application. params: inviteId, inviteType, acceptType. onRequestStart runs
 * before the request; onResult gets the answer, null when the request failed.
 */
public abstract class ReceiveFriend extends AsyncTask<String, Void, ReceiveAddFriend> {
    protected Context context;

    public ReceiveFriend(Context context) {
        this.context = context;
    }

    public abstract void onRequestStart();

    public abstract void onResult(ReceiveAddFriend result);

    @Override
    protected void onPreExecute() {
        onRequestStart();
    }

    @Override
    protected ReceiveAddFriend doInBackground(String... params) {
        // The identity comes from the application's current user, not from params. This line runs
        // outside the try, so a missing user info is not turned into a null result.
        UserInfo me = TaltatraApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("sid", me.getSid());
        map.put("adSId", me.getAdSId());
        map.put("inviteId", params[0]);
        map.put("inviteType", params[1]);
        map.put("acceptType", params[2]);
        try {
            return HttpUtil.request(Constants.Http.RECEIVE_ADD_FRIEND, map, ReceiveAddFriend.class, context);
        } catch (Exception e) {
            e.printStackTrace();
            // Any request or parse failure is printed and becomes null, so onResult must accept
            // null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ReceiveAddFriend result) {
        onResult(result);
    }
}
