/*
 * Requests one message board with its first page of replies in the background and turns each reply
 * into a key map. It hands both the maps and the board to the caller on the main thread. onPreLoad
 * runs first, and onDataBack runs with the results. The static toMap is also used by
 * ReplyListTask, so both tasks produce maps with the same keys.
 */
package com.calrizo.taltatra.context.room;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.dto.ViewFullMessageBoard;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a whole message board for the detail screen. params: objectId, adSId, sid, whichRequest,
 * displayMode, pageSize. The callback gets the first page of replies as maps (the keys the detail
 * adapter reads) and the board, null when the request failed.
 */
public class ViewFullMessageBoardTask extends AsyncTask<Object, Void, ViewFullMessageBoard> {
    private Context context;
    private int type;
    private IDataBack dataBack;
    /**
     * Filled in doInBackground and handed to the callback in onPostExecute; it stays null if the
     * request throws before the list is created.
     */
    private List<Map<String, Object>> replies;

    public interface IDataBack {
        void onDataBack(List<Map<String, Object>> data, ViewFullMessageBoard viewFullNoticeList);

        void onPreLoad();
    }

    public ViewFullMessageBoardTask(Context context, int type, IDataBack dataBack) {
        this.context = context;
        this.type = type;
        this.dataBack = dataBack;
    }

    @Override
    protected void onPreExecute() {
        dataBack.onPreLoad();
    }

    @Override
    protected ViewFullMessageBoard doInBackground(Object... params) {
        // The params are read by position: objectId, adSId, sid, whichRequest, displayMode,
        // pageSize; fewer values throw before any request is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("messageBoardObjectId", params[0]);
        map.put("adSId", params[1]);
        map.put("sid", params[2]);
        map.put("whichRequest", params[3]);
        map.put("displayMode", params[4]);
        map.put("pageSize", params[5]);
        map.put("type", type);
        try {
            ViewFullMessageBoard board = HttpUtil.request(Constants.Http.VIEW_FULL_MESSAGE_BOARD, map, ViewFullMessageBoard.class, context);
            // Created after a request that returns normally, so a null board still comes with an
            // empty, non-null list.
            replies = new ArrayList<>();
            if (board != null && board.getReplyList() != null) {
                for (MessageBoards.ReplyList reply : board.getReplyList()) {
                    replies.add(toMap(reply));
                }
            }
            // May be null when the server gave no board; the callback must check it.
            return board;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ViewFullMessageBoard result) {
        // Both arguments come from the same run: the board result and the maps built beside it.
        dataBack.onDataBack(replies, result);
    }

    /**
     * Copies the reply's id, objectId, senderSid, senderName and content into a map. The reSender
     * keys are added only when non-empty, so a missing key means the reply answers no particular
     * member.
     */
    static Map<String, Object> toMap(MessageBoards.ReplyList reply) {
        Map<String, Object> replyMap = new HashMap<>();
        replyMap.put("id", reply.getId());
        replyMap.put("objectId", reply.getObjectId());
        replyMap.put("senderSid", reply.getSenderSid());
        replyMap.put("senderName", reply.getSenderName());
        if (!TextUtils.isEmpty(reply.getReSenderSid())) {
            replyMap.put("reSenderSid", reply.getReSenderSid());
        }
        if (!TextUtils.isEmpty(reply.getReSenderMemberName())) {
            replyMap.put("reSenderMemberName", reply.getReSenderMemberName());
        }
        replyMap.put("content", reply.getContent());
        return replyMap;
    }
}
