/*
 * Sends an edit of one education record to the server in the background. doInBackground turns the
 * positional string arguments into a named parameter map and passes it to HttpUtil.request for the
 * edit-education endpoint, which returns a parsed MessageBoardOperationWithErroInfo. The class is
 * abstract, so each caller subclasses it to consume the result, which is null when the request
 * throws.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditEduInfoTask extends BaseAsyncTask<MessageBoardOperationWithErroInfo> {

    private Context context;

    public EditEduInfoTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MessageBoardOperationWithErroInfo doInBackground(String... params) {
        // Callers must pass all thirteen values in exactly this order; a shorter array throws
        // ArrayIndexOutOfBoundsException here, outside the try.
        Map<String, Object> raw = new HashMap<String, Object>();
        // Index 0 is sid and index 1 is adSId, and each later index maps onto one field key, so
        // two swapped arguments are sent under each other's keys with no error.
        raw.put("sid", params[0]);
        raw.put("adSId", params[1]);
        raw.put("id", params[2]);
        raw.put("schoolId", params[3]);
        raw.put("studyField", params[4]);
        raw.put("startYear", params[5]);
        raw.put("startMonth", params[6]);
        raw.put("endYear", params[7]);
        raw.put("endMonth", params[8]);
        raw.put("degree", params[9]);
        raw.put("notes", params[10]);
        raw.put("schoolName", params[11]);
        raw.put("activities", params[12]);
        try {
            return HttpUtil.request(Constants.Http.EDIT_EDU_INFO, raw, MessageBoardOperationWithErroInfo.class, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
