/*
 * Saves website entries by posting sid, adSId and two arrays to Constants.Http.EDIT_WEBSITE_INFO
 * on the background path and returning the reply parsed as MessageBoardOperation. The arrays come
 * through the constructor, and only the first two execution arguments are read.
 */
package com.calrizo.taltatra.context.archives.edit.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class EditWebsiteInfoTask extends BaseAsyncTask<MessageBoardOperation> {
    private Context context;
    /**
     * Both arrays are stored by reference and sent as given, and their lengths are not compared
     * here.
     */
    private String[] webInfos;
    private int[] webTypes;

    public EditWebsiteInfoTask(Context context, int[] webTypes, String[] webInfos) {
        super(context);
        this.context = context;
        this.webTypes = webTypes;
        this.webInfos = webInfos;
    }

    @Override
    protected MessageBoardOperation doInBackground(String... keys) {

        // The int array goes under webTypes and the String array under webInfos. keys[0] and
        // keys[1] must exist or this throws before the try.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", keys[0]);
        map.put("adSId", keys[1]);
        map.put("webTypes", webTypes);
        map.put("webInfos", webInfos);

        MessageBoardOperation result = null;
        try {
            result = HttpUtil.request(Constants.Http.EDIT_WEBSITE_INFO, map,
                    MessageBoardOperation.class, null);

        } catch (Exception e) {
            // Any exception is printed and result stays null.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty body; subclasses may override it to handle the reply.
     */
    public void handleResult(MessageBoardOperation result) {

    }

}
