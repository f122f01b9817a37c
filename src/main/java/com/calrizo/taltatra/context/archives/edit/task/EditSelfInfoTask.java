/*
 * Updates basic profile fields by posting six positional strings to Constants.Http.EDIT_SELF_INFO
 * on the background path and returning the reply parsed as MessageBoardOperation. The class is
 * abstract, so callers run a subclass.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditSelfInfoTask extends BaseAsyncTask<MessageBoardOperation> {
    private Context context;

    public EditSelfInfoTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MessageBoardOperation doInBackground(String... keys) {

        // Expects keys in this order: sid, adSId, name, gender, industryId, addressId. All six go
        // as strings, including the two ids, and fewer than six throw here before the try.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("name", keys[2]);
        map.put("gender", keys[3]);
        map.put("industryId", keys[4]);
        map.put("addressId", keys[5]);

        MessageBoardOperation result = null;
        try {
            result = HttpUtil.request(Constants.Http.EDIT_SELF_INFO, map,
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
