/*
 * Sends a blacklist request off the main thread: doInBackground posts three string ids to the
 * server through HttpUtil and returns the parsed MessageBoardOperation, and onPostExecute hands
 * that result to the AsyncTaskCallBack on the main thread.
 */
package com.calrizo.taltatra.task;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class AddBlackListTask extends AsyncTask<String,Void,MessageBoardOperation>{

    private Context context;
    private AsyncTaskCallBack callback;
    public AddBlackListTask(Context context,AsyncTaskCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected MessageBoardOperation doInBackground(String... params) {
        // Callers must pass at least three params, in the order session id, ad session id, blocked
        // member id; fewer throw ArrayIndexOutOfBoundsException here, before the try.
        Map<String,Object> map = new HashMap<>();
        map.put("sid",params[0]);
        map.put("adSId",params[1]);
        map.put("blockedMemberSId",params[2]);
        try {
            return HttpUtil.request(Constants.Http.ADD_BLACK_LIST,map,MessageBoardOperation.class,context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any request or parse failure is printed and becomes a null result, so the callback has
        // to handle null.
        return null;
    }

    @Override
    protected void onPostExecute(MessageBoardOperation result) {
        super.onPostExecute(result);
        if (callback != null) callback.onResult(result);
    }


}
