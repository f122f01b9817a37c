/*
 * Saves interests by posting sid, adSId and interests to Constants.Http.EDIT_INTEREST_INFO on the
 * background path and returning the reply parsed as MessageBoardOperation. The class is abstract,
 * so callers run a subclass.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditInterestInfoTask extends BaseAsyncTask<MessageBoardOperation> {
    private Context context;

    public EditInterestInfoTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MessageBoardOperation doInBackground(String... keys) {

        // Three positional strings are needed, and keys[2] holds all interests as one value. A
        // shorter array throws here rather than inside the try.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("interests", keys[2]);

        MessageBoardOperation result = null;
        try {
            result = HttpUtil.request(Constants.Http.EDIT_INTEREST_INFO, map,
                    MessageBoardOperation.class, null);

        } catch (Exception e) {
            // Failure is printed and null is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty body; subclasses may override it to act on a reply.
     */
    public void handleResult(MessageBoardOperation result) {

    }

}
