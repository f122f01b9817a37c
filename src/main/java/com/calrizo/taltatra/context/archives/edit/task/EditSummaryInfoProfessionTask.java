/*
 * Saves the profession summary by posting sid, adSId and professional to
 * Constants.Http.EDIT_SUMMARY_PROFESSION on the background path and returning the reply parsed as
 * MessageBoardOperation. The class is abstract, so callers run a subclass.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditSummaryInfoProfessionTask extends BaseAsyncTask<MessageBoardOperation> {
    private Context context;

    public EditSummaryInfoProfessionTask(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Overridden with an empty body and no super call, so the base class's prepare code does not
     * run for this task.
     */
    @Override
    public void prepare() {

    }

    @Override
    protected MessageBoardOperation doInBackground(String... keys) {

        // keys[2] becomes professional, and fewer than three keys throw here.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("professional", keys[2]);

        MessageBoardOperation result = null;
        try {
            result = HttpUtil.request(Constants.Http.EDIT_SUMMARY_PROFESSION, map,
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
