/*
 * Sends a user's associations, interests and awards to the edit-other-info endpoint on a
 * background thread and returns the server's MessageBoardOperation reply. If the request throws,
 * it returns null. The class is abstract, so callers must subclass it, and handleResult is an
 * empty hook for those subclasses.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditOtherInfoTask extends BaseAsyncTask<MessageBoardOperation>  {
    private Context context;

    public EditOtherInfoTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MessageBoardOperation doInBackground(String... params) {
        // params must hold at least five strings in this order: sid, adSId, associations,
        // interests, awards. Fewer than five throws ArrayIndexOutOfBoundsException here, before
        // the try block.
        Map<String, Object> map = new HashMap<>();
        map.put("sid", params[0]);
        map.put("adSId", params[1]);
        map.put("associations", params[2]);
        map.put("interests", params[3]);
        map.put("awards", params[4]);

        try {
            return HttpUtil.request(Constants.Http.EDIT_OTHER_INFO, map, MessageBoardOperation.class, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result is the only failure signal, since the exception is printed and swallowed.
        return null;
    }

    public void handleResult(MessageBoardOperation messageBoardOperation) {
    }
}
