/*
 * Updates contact details by posting five positional strings to Constants.Http.EDIT_CONTACT_INFO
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

public abstract class EditContactInfoTask extends BaseAsyncTask<MessageBoardOperation> {
    private Context context;

    public EditContactInfoTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MessageBoardOperation doInBackground(String... keys) {

        // Expects keys in this order: sid, adSId, tel, qq, weixin. For example, five strings give
        // five map entries, while four throw at keys[4] before any request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("tel", keys[2]);
        map.put("qq", keys[3]);
        map.put("weixin", keys[4]);

        MessageBoardOperation result = null;
        try {
            result = HttpUtil.request(Constants.Http.EDIT_CONTACT_INFO, map,
                    MessageBoardOperation.class, null);

        } catch (Exception e) {
            // Exceptions are printed only, so null comes back.
            e.printStackTrace();
        }
        return result;
    }

    public void handleResult(MessageBoardOperation result) {

    }

}
