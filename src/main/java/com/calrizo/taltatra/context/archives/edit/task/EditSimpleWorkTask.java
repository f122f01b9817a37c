/*
 * Sends a title and company edit for a work entry to the edit-simple-work endpoint in the
 * background and returns the parsed MessageBoardOperationWithErroInfo to the caller's subclass, or
 * null if the request throws.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditSimpleWorkTask extends BaseAsyncTask<MessageBoardOperationWithErroInfo> {

    public EditSimpleWorkTask(Context context) {
        super(context);
    }

    @Override
    protected MessageBoardOperationWithErroInfo doInBackground(String... params) {
        Map<String, Object> raw = new HashMap<String, Object>();
        // Expects the order sid, adSId, title, company; fewer than four arguments throw
        // ArrayIndexOutOfBoundsException before the try, and any extra arguments are ignored.
        raw.put("sid", params[0]);
        raw.put("adSId", params[1]);
        raw.put("title", params[2]);
        raw.put("company", params[3]);
        try {
            return HttpUtil.request(Constants.Http.EDIT_SIMPLE_WORK, raw, MessageBoardOperationWithErroInfo.class, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
