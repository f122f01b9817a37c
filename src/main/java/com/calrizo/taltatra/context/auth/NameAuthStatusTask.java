/*
 * Fetches the name-auth status off the main thread using sid and adSId, then delivers the
 * NameAuthStatusRes to the listener on the main thread.
 */
package com.calrizo.taltatra.context.auth;

import android.os.AsyncTask;

import com.calrizo.taltatra.bean.NameAuthStatusRes;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class NameAuthStatusTask extends AsyncTask<String, Integer, NameAuthStatusRes> {
    private NameAuthStatusTaskListener listener;

    public NameAuthStatusTask(NameAuthStatusTaskListener listener) {
        this.listener = listener;
    }

    /**
     * params[0] is sid and params[1] is adSId. A failing request is printed with printStackTrace
     * and yields null rather than an exception.
     */
    @Override
    protected NameAuthStatusRes doInBackground(String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", params[0]);
        map.put("adSId", params[1]);
        try {
            return HttpUtil
                .request(Constants.Http.NAME_AUTH_STATUS, map, NameAuthStatusRes.class,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(NameAuthStatusRes response) {
        // onPostExecute runs on the main thread, so the listener may touch views; it must still
        // handle a null response.
        if (listener != null) {
            listener.onResult(response);
        }
    }

    public interface NameAuthStatusTaskListener {

        /**
         * 给予反馈
         * @param response 反馈
         */
        void onResult(NameAuthStatusRes response);
    }
}
