/*
 * Turns a parameter map into a form POST, or a single file into a multipart POST. It sends the
 * request synchronously through the shared OkHttp client and parses the body with one Gson
 * instance. Both public methods go through fullUrl to resolve the address and through execute to
 * send, check the status and parse. A non-2xx status or a network failure surfaces as IOException,
 * while a body Gson cannot parse throws Gson's own runtime exception.
 */
package com.calrizo.taltatra.http;

import android.content.Context;

import com.google.gson.Gson;
import com.calrizo.taltatra.contants.NetworkConstants;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking requests for the AsyncTasks: posts the params as a form to the given path (relative to
 * the base URL, or a whole URL) and reads the JSON answer as clazz. Runs on the caller's thread;
 * the shared OkHttp client adds the session parameters.
 */
public class HttpUtil {

    /**
     * One Gson for all calls; Gson instances are thread-safe, so concurrent requests can share it.
     */
    private static final Gson gson = new Gson();

    public static <T> T request(String url, Map<String, Object> params, Class<T> clazz, Context context) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Arrays become repeated keys: {"ids": new String[]{"a","b"}} posts ids=a&ids=b,
                // and an int[] {3,4} posts ids=3&ids=4. An empty array adds nothing.
                if (entry.getValue() instanceof String[]) {
                    for (String value : (String[]) entry.getValue()) {
                        body.add(entry.getKey(), value);
                    }
                } else if (entry.getValue() instanceof int[]) {
                    for (int value : (int[]) entry.getValue()) {
                        body.add(entry.getKey(), String.valueOf(value));
                    }
                } else if (entry.getValue() != null) {
                    // Any other value is sent through String.valueOf, so Integer 5 posts "5" and
                    // Boolean true posts "true".
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return execute(new Request.Builder().url(fullUrl(url)).post(body.build()).build(), clazz);
    }

    public static <T> T uploadFile(String url, File file, String fileKey, Class<T> clazz) throws IOException {
        // The file is sent as application/octet-stream under fileKey, with the file's own name as
        // the part's filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody).build();
        return execute(new Request.Builder().url(fullUrl(url)).post(body).build(), clazz);
    }

    private static <T> T execute(Request request, Class<T> clazz) throws IOException {
        // try-with-resources closes the response, and with it the body, on every path, including
        // when the IOException below is thrown.
        try (Response response = OkHttpClientManager.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            // An empty body makes Gson return null rather than throw; JSON that does not fit clazz
            // throws JsonSyntaxException, not IOException.
            return gson.fromJson(response.body().string(), clazz);
        }
    }

    private static String fullUrl(String url) {
        // A url starting with "http", which covers https, is used as it is; any other is appended
        // to the base URL, so "/login" becomes the base followed by "/login", with no slash added
        // or removed.
        return url.startsWith("http") ? url : NetworkConstants.getBaseUrl() + url;
    }
}
