/*
 * Requests the name-auth fee off the main thread with HttpUtil and hands the parsed NameAuthFeeRes
 * to a listener on the main thread.
 */
package com.calrizo.taltatra.context.auth;

import android.os.AsyncTask;

import com.calrizo.taltatra.bean.NameAuthFeeRes;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class NameAuthFeeTask extends AsyncTask<String, Integer, NameAuthFeeRes> {
    private NameAuthFeeTaskListener listener;

    public NameAuthFeeTask(NameAuthFeeTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Expects params[0] as sid and params[1] as adSId; fewer arguments throw before the request.
     * Any request error is printed and null is returned, so the listener receives null on failure.
     */
    @Override
    protected NameAuthFeeRes doInBackground(String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", params[0]);
        map.put("adSId", params[1]);
        try {
            return HttpUtil
                .request(Constants.Http.NAME_AUTH_FEE, map, NameAuthFeeRes.class,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(NameAuthFeeRes response) {
        if (listener != null) {
            listener.onResult(response);
        }
    }

    public interface NameAuthFeeTaskListener {

        void onResult(NameAuthFeeRes response);
    }
}
