/*
 * Submits a real-name check on a background thread, in one of two ways chosen by the sixth param.
 * Without a photo path it posts sid, adSId, type, name and ID number as request fields. With a
 * path it uploads the photo, with type, name and number in the query string. The parsed reply, or
 * null on any failure, goes to the listener on the main thread.
 */
package com.calrizo.taltatra.context.auth;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.bean.NameAuthRes;
import com.calrizo.taltatra.http.HttpUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Submits a real-name check. Params: sid, adSId, type ("1" with an ID photo, "2" online), name,
 * ID number, photo path (null for "2"). The answer's state 1 means accepted (bizSId names the
 * order to pay for the online check).
 */
public class NameAuthTask extends AsyncTask<String, Integer, NameAuthRes> {
    private static final String URL = "identityAuth/nameAuth.shtml";
    private Context context;
    private NameAuthTaskListener listener;

    public NameAuthTask(Context context, NameAuthTaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected NameAuthRes doInBackground(String... params) {
        try {
            // params must hold six entries even for the online check, where a null path selects
            // the plain request.
            if (params[5] == null) {
                Map<String, Object> map = new HashMap<>();
                map.put("sid", params[0]);
                map.put("adSId", params[1]);
                map.put("type", params[2]);
                map.put("name", params[3]);
                map.put("code", params[4]);
                return HttpUtil.request(URL, map, NameAuthRes.class, context);
            }
            // Only the name is URL-encoded; type and number are appended as given. sid and adSId
            // are not part of this upload request.
            String url = URL + "?type=" + params[2] + "&name=" + URLEncoder.encode(params[3], "UTF-8") + "&code=" + params[4];
            // The file is sent as the form part named image.
            return HttpUtil.uploadFile(url, new File(params[5]), "image", NameAuthRes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(NameAuthRes res) {
        // With no listener the result is simply dropped.
        if (listener != null) {
            listener.onResult(res);
        }
    }

    public interface NameAuthTaskListener {
        void onResult(NameAuthRes res);
    }
}
