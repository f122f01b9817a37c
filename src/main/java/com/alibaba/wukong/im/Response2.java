package com.alibaba.wukong.im;

import java.net.HttpURLConnection;
import java.util.Map;

public class Response2<T> {

    public interface ErrorListener {
        void onError(RequestError error);
    }

    public interface ResponseListener<T> {
        void onProgress(long progress, long total);
        void onResponse(int statusCode, T response, long length, Map<String, String> extraHeader);
    }

    /**
     * Returns a successful response containing the parsed result
     */
    public static <T> Response2<T> success(int statusCode, T result, long length, Map<String, String> headers) {
        // Error is null here, so isSuccess() returns true.
        return new Response2<T>(statusCode, result, length, headers);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response2<T> failure(RequestError error) {
        return new Response2<T>(error);
    }

    /**
     * Parsed response, task type is the return item's type
     */
    public final T result;

    /**
     * Content length of the response.
     */
    public long length;

    /**
     * Content statusCode of the response.
     */
    int statusCode;

    Map<String, String> headers;

    /**
     * net resp error info
     */
    public final RequestError error;

    /**
     * Defaults to false and is set only by direct assignment.
     */
    public boolean stale = false;

    public boolean isSuccess() {
        return error == null;
    }

    private Response2(int statusCode, T result, long length, Map<String, String> headers) {
        this.result = result;
        this.error = null;
        this.headers = headers;
        this.statusCode = statusCode;
        this.length = length;
    }

    private Response2(RequestError error) {
        this.headers = null;
        // A failure still reports status 200, null result and length 0. Use isSuccess(), not
        // statusCode, to tell the two apart.
        this.statusCode = HttpURLConnection.HTTP_OK;
        this.result = null;
        this.error = error;
    }
}
