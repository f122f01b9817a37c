/*
 * Deletes one education entry by posting three positional strings to
 * Constants.Http.DELETE_EDU_INFO on the background path and returning the reply parsed as
 * MessageBoardOperationWithErroInfo. The class is abstract, so a subclass of it is what gets run.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class DeleteEduInfoTask extends BaseAsyncTask<MessageBoardOperationWithErroInfo> {
    private Context context;

    public DeleteEduInfoTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MessageBoardOperationWithErroInfo doInBackground(String... keys) {

        // Arguments map by position: keys[0] to sid, keys[1] to adSId and keys[2] to id. Fewer
        // than three arguments throws here, before the try block.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("id", keys[2]);

        MessageBoardOperationWithErroInfo result = null;
        try {
            result = HttpUtil.request(Constants.Http.DELETE_EDU_INFO,
                    map, MessageBoardOperationWithErroInfo.class, null);

        } catch (Exception e) {
            // A failed request is only printed, so result stays null and the caller receives null.
            e.printStackTrace();
        }
        return result;
    }

}
