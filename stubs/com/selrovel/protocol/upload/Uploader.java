package com.selrovel.protocol.upload;

import com.selrovel.protocol.util.IOUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the IM transport's file upload (its gateway can't be had): the file is posted to the
 * local stand-in server (the app's setting taltatra.baseUrl, path "lws/upload") whatever address is
 * named; its JSON answer ("up-uri", ...) goes to onSuccess. A streaming upload is sent whole on
 * commitStreaming.
 */
public class Uploader {

    public interface OnFileUploadListener {

        void onUploadProcess(UploaderExtra extra, int total, int current);

        void onSuccess(Map<String, String> response);

        void onFailed(UploaderExtra extra, ErrorMsg.EStatus status);
    }

    private final UploaderExtra extra;

    private Uploader(UploaderExtra extra) {
        this.extra = extra;
    }

    public static Uploader uploadFile(String address, long timeout, boolean streaming, UploaderExtra extra,
                                      OnFileUploadListener listener) {
        Uploader uploader = new Uploader(extra);
        if (!streaming) {
            uploader.send(timeout, listener);
        }
        return uploader;
    }

    public void commitStreaming(final long timeout, final OnFileUploadListener listener) {
        send(timeout, listener);
    }

    private void send(final long timeout, final OnFileUploadListener listener) {
        new Thread("Uploader") {
            @Override
            public void run() {
                upload(timeout, listener);
            }
        }.start();
    }

    private void upload(long timeout, OnFileUploadListener listener) {
        File file = extra.getFilePath() == null ? null : new File(extra.getFilePath());
        String base = System.getProperty("taltatra.baseUrl");
        if (file == null || !file.isFile()) {
            listener.onFailed(extra, ErrorMsg.EStatus.FILE_NOT_FOUND);
            return;
        }
        if (base == null) {
            listener.onFailed(extra, ErrorMsg.EStatus.NETWORK_ERROR);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "lws/upload?name="
                    + java.net.URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
            connection.setConnectTimeout((int) timeout);
            connection.setReadTimeout((int) timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (extra.getMimeType() != null) {
                connection.setRequestProperty("Content-Type", extra.getMimeType());
            }
            int total = (int) file.length();
            InputStream in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            byte[] buf = new byte[8192];
            int sent = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                sent += n;
                listener.onUploadProcess(extra, total, sent);
            }
            in.close();
            out.close();
            if (connection.getResponseCode() != 200) {
                listener.onFailed(extra, ErrorMsg.EStatus.SERVER_ERROR);
                return;
            }
            JSONObject answer = new JSONObject(new String(IOUtils.toByteArray(connection.getInputStream()), "UTF-8"));
            Map<String, String> response = new HashMap<String, String>();
            for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                String key = keys.next();
                response.put(key, answer.optString(key));
            }
            listener.onSuccess(response);
        } catch (Exception e) {
            listener.onFailed(extra, ErrorMsg.EStatus.NETWORK_ERROR);
        }
    }
}
