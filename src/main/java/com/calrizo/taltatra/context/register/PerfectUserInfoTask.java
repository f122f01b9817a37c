/*
 * Sends the user's company and position to one of two endpoints chosen by the mobile flag, adding
 * mobile, SMS code and real name when the flag is set. The session ids from the application's
 * current UserInfo are always attached. Any request failure yields null instead of an exception.
 * prepare and handleResult are empty hooks for callers such as the profile screen to override.
 */
package com.calrizo.taltatra.context.register;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class PerfectUserInfoTask extends BaseAsyncTask<MessageBoardOperation> {
    private boolean withMobile;

    public PerfectUserInfoTask(Context context, boolean withMobile) {
        super(context);
        this.withMobile = withMobile;
    }

    @Override
    public void prepare() {
    }

    @Override
    protected MessageBoardOperation doInBackground(String... params) {
        // params must hold at least two values, or five when withMobile is true; index 1 is sent
        // under the key title.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("company", params[0]);
        paramsMap.put("title", params[1]);
        if (withMobile) {
            paramsMap.put("mobile", params[2]);
            paramsMap.put("code", params[3]);
            paramsMap.put("name", params[4]);
        }
        paramsMap.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        paramsMap.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        MessageBoardOperation msg = null;
        try {
            msg = HttpUtil.request(withMobile ? Constants.Http.PERFECT_INFO_WITH_MOBILE : Constants.Http.PERFECT_INFO, paramsMap, MessageBoardOperation.class, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public void handleResult(MessageBoardOperation result) {
    }
}
