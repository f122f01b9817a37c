/*
 * Submits a name-auth request in the background with sid, adSId, name and code, and passes the
 * NameAuthNowRes reply to the listener on the main thread.
 */
package com.calrizo.taltatra.context.auth;

import android.os.AsyncTask;

import com.calrizo.taltatra.bean.NameAuthNowRes;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class NameAuthNowTask extends AsyncTask<String, Integer, NameAuthNowRes> {
    private NameAuthNowTaskListener listener;

    public NameAuthNowTask(NameAuthNowTaskListener listener) {
        this.listener = listener;
    }

    /**
     * params must hold four values in the order sid, adSId, name, code. Any request exception is
     * printed and null is returned.
     */
    @Override
    protected NameAuthNowRes doInBackground(String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", params[0]);
        map.put("adSId", params[1]);
        map.put("name", params[2]);
        map.put("code", params[3]);
        try {
            return HttpUtil
                .request(Constants.Http.NAME_AUTH_NOW, map, NameAuthNowRes.class,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(NameAuthNowRes response) {
        // A null listener drops the result. Otherwise the listener also receives null responses,
        // so it must check for them.
        if (listener != null) {
            listener.onResult(response);
        }
    }

    public interface NameAuthNowTaskListener {

        void onResult(NameAuthNowRes response);
    }
}
