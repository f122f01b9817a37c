/*
 * Sends one paged reply request for a message board on a background thread and converts each
 * returned reply into the same key map the full-board task builds. The caller's onPreLoad runs
 * before the request, and onDataBack runs after it on the main thread. totalCount carries the
 * board's reply number from the background step to the callback.
 */
package com.calrizo.taltatra.context.room;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the next page of a message board's replies. params: objectId, adSId, sid, offset,
 * pageSize. The callback gets the replies as maps and the board's reply count; null replies when
 * the request failed.
 */
public class ReplyListTask extends AsyncTask<Object, Void, List<Map<String, Object>>> {
    private Context context;
    private int noticeType;
    private IDataBack dataBack;
    /**
     * Written in doInBackground and read in onPostExecute; it stays 0 when the request fails
     * before the count is read.
     */
    private int totalCount;

    public interface IDataBack {
        void onDataBack(List<Map<String, Object>> replies, int totalCount);

        void onPreLoad();
    }

    /** The server's answer: one page of replies and how many the board has. */
    static class Replies {
        /**
         * Only 1 is taken as success; any other value makes the task report null.
         */
        int state;
        MessageBoards.ReplyList[] replyList;
        int replyNum;
    }

    public ReplyListTask(Context context, int noticeType, IDataBack dataBack) {
        this.context = context;
        this.noticeType = noticeType;
        this.dataBack = dataBack;
    }

    @Override
    protected void onPreExecute() {
        dataBack.onPreLoad();
    }

    @Override
    protected List<Map<String, Object>> doInBackground(Object... params) {
        // The params are read by position, so callers must pass exactly the five values in the
        // documented order.
        Map<String, Object> map = new HashMap<>();
        map.put("messageBoardObjectId", params[0]);
        map.put("adSId", params[1]);
        map.put("sid", params[2]);
        map.put("offset", params[3]);
        map.put("pageSize", params[4]);
        // The notice type comes from the constructor, not from params.
        map.put("type", noticeType);
        try {
            Replies replies = HttpUtil.request(Constants.Http.REPLY_LIST, map, Replies.class, context);
            if (replies == null || replies.state != 1) {
                return null;
            }
            totalCount = replies.replyNum;
            List<Map<String, Object>> list = new ArrayList<>();
            // A missing reply array yields an empty list rather than null, so the callback can
            // tell an empty page from a failed request.
            if (replies.replyList != null) {
                for (MessageBoards.ReplyList reply : replies.replyList) {
                    // Shares the key mapping of ViewFullMessageBoardTask, so both tasks feed the
                    // same adapter keys.
                    list.add(ViewFullMessageBoardTask.toMap(reply));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Map<String, Object>> result) {
        // Receives null on failure together with whatever totalCount holds, 0 if it was never set.
        dataBack.onDataBack(result, totalCount);
    }
}
