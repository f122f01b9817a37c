/*
 * Sends one education entry to the server on a background thread. The twelve string params are
 * paired by position with fixed request keys, posted through HttpUtil, and the parsed reply
 * becomes the task's result.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an education entry. params: sid, adSId, schoolId, studyField, degree, startYear,
 * startMonth, endYear, endMonth, activities, notes, schoolName. A failed request yields null.
 */
public abstract class AddEduInfoTask extends BaseAsyncTask<MessageBoardOperationWithErroInfo> {

    public AddEduInfoTask(Context context) {
        super(context);
    }

    @Override
    protected MessageBoardOperationWithErroInfo doInBackground(String... params) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Keys are matched to params by index, so callers pass the twelve values in this order.
        // Fewer throws before any request is made, and extra values are ignored.
        String[] keys = {"sid", "adSId", "schoolId", "studyField", "degree", "startYear", "startMonth", "endYear", "endMonth",
                "activities", "notes", "schoolName"};
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], params[i]);
        }
        try {
            // No context is passed to this request. Any exception is printed and turns into a null
            // result.
            return HttpUtil.request(Constants.Http.ADD_EDU_INFO, map, MessageBoardOperationWithErroInfo.class, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
