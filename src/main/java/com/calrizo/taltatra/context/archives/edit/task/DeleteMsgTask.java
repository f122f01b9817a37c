/*
 * Deletes a message board entry on the server. onPreExecute calls onDeleteStart on the main
 * thread. doInBackground maps the five string params plus the constructor's business type into a
 * request for HttpUtil. onPostExecute hands the parsed reply, or null, to onDeleteResult on the
 * main thread. Subclasses supply both callbacks.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes a message board ("mainMessageBoard") or one of its replies ("replyMessageBoard").
 * params: sid, adSId, board type, message board id, objectId. onDeleteResult gets the answer, null
 * when the request failed.
 */
public abstract class DeleteMsgTask extends AsyncTask<String, Void, MessageBoardOperation> {
    protected Context context;
    /**
     * Fixed for the life of the task and sent with the delete as bussinessType.
     */
    private int bussinessType;

    public DeleteMsgTask(Context context, int bussinessType) {
        this.context = context;
        this.bussinessType = bussinessType;
    }

    public abstract void onDeleteStart();

    public abstract void onDeleteResult(MessageBoardOperation messageBoardOperation);

    @Override
    protected void onPreExecute() {
        onDeleteStart();
    }

    @Override
    protected MessageBoardOperation doInBackground(String... params) {
        // Params are read by index, so fewer than five throws before the request is made.
        Map<String, Object> map = new HashMap<>();
        map.put("sid", params[0]);
        map.put("adSId", params[1]);
        map.put("type", params[2]);
        map.put("messageBoardId", params[3]);
        map.put("messageBoardObjectId", params[4]);
        map.put("bussinessType", bussinessType);
        try {
            return HttpUtil.request(Constants.Http.DELETE_MESSAGE_BOARD, map, MessageBoardOperation.class, context);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is reported as null rather than thrown, so onDeleteResult must handle
            // null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(MessageBoardOperation result) {
        onDeleteResult(result);
    }
}
