/*
 * Saves a list of specialties by posting sid, adSId and a String array to
 * Constants.Http.EDIT_SUMMARY_SPECIALTIES on the background path and returning the reply parsed as
 * MessageBoardOperation. The array comes through the constructor, while only the first two keys
 * come from execution arguments.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditSummaryInfoSpecialtiesTask extends BaseAsyncTask<MessageBoardOperation> {
    private Context context;
    /**
     * Holds the caller's array reference without copying it, so edits made to that array before
     * doInBackground runs are what gets sent.
     */
    private String[] specialties;

    public EditSummaryInfoSpecialtiesTask(Context context, String[] specialties) {
        super(context);
        this.context = context;
        this.specialties = specialties;
    }

    /**
     * Empty override with no super call, so the base class's prepare code does not run.
     */
    @Override
    public void prepare() {

    }

    @Override
    protected MessageBoardOperation doInBackground(String... keys) {

        // Only keys[0] and keys[1] are read; the specialties value is the constructor's array, or
        // null if null was passed.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("specialties", specialties);

        MessageBoardOperation result = null;
        try {
            result = HttpUtil.request(Constants.Http.EDIT_SUMMARY_SPECIALTIES, map,
                    MessageBoardOperation.class, null);

        } catch (Exception e) {
            // Failure is printed and null is returned.
            e.printStackTrace();
        }
        return result;
    }

    public void handleResult(MessageBoardOperation result) {

    }

}
