/*
 * Generic envelope for server replies: state 1 means success, the payload is in result or data,
 * and msg or errorInfo explains a failure.
 */
package com.calrizo.taltatra.http.retrofit;

import java.io.Serializable;

public class HttpModle<T> implements Serializable {
    public T data;
    public T result;
    public String msg;
    public String errorInfo;
    public int state;

    /**
     * 请求成功
     */
    public boolean isSuccess() {
        return state == 1;
    }

    /**
     * Prints only data and state.
     */
    @Override
    public String toString() {
        return "HttpModle{" +
                "data=" + data +
                ", state=" + state +
                '}';
    }
}
