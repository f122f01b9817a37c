/*
 * Fetches one page of system messages by posting the session and paging values to the system
 * message list endpoint and parsing the reply into a ConversationSystemMsgOperation; the class
 * stays abstract so callers supply the rest.
 */
package com.calrizo.taltatra.netease.im.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.ConversationSystemMsgOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class GetSystemMsgListTask extends BaseAsyncTask<ConversationSystemMsgOperation> {
    private Context context;

    public GetSystemMsgListTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ConversationSystemMsgOperation doInBackground(String... params) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", params[0]);
        map.put("adSId", params[1]);
        map.put("page", params[2]);
        map.put("pageCount", params[3]);
        try {
            return HttpUtil.request(Constants.Http.GET_SYSTEM_MSG_LIST, map, ConversationSystemMsgOperation.class, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any request or parsing failure is printed and turned into a null result, which callers
        // must handle.
        return null;
    }

}
