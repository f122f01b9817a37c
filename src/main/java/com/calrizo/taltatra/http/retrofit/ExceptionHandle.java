/*
 * Turns any Throwable raised by a request into a ResponeException that carries a numeric code and
 * a message the user can read. fromThrowable tests the exception's type in a fixed order, and the
 * first match decides the code and text. RxSubscribe calls it for every error except
 * DataIsNullException, and only when the network is reachable. A server error keeps the server's
 * own state as its code; a local failure gets one of the constants in ResponeException.
 */
package com.calrizo.taltatra.http.retrofit;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {


    /**
     * Example: a SocketTimeoutException fails every earlier instanceof test and yields code 1006
     * with the timeout text. Anything unmatched falls through to code 1000, and so does a null e,
     * because instanceof is false for null.
     */
    public static ResponeException fromThrowable(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponeException responeException = new ResponeException(e, ResponeException.HTTP_ERROR);
            // 状态码被读取但不影响结果
            httpException.code();
            responeException.message = "网络错误";
            return responeException;
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // The code is the HttpModle state that RxHelper copied, so it is whatever int the
            // server sent.
            ResponeException responeException = new ResponeException(serverException, serverException.code);
            // RxHelper has already fallen back from msg to errorInfo; if both were empty, the
            // unknown-error text is used here.
            responeException.message = !TextUtils.isEmpty(serverException.message) ? serverException.message : "未知错误";
            return responeException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ResponeException responeException = new ResponeException(e, ResponeException.PARSE_ERROR);
            responeException.message = "解析错误";
            return responeException;
        } else if (e instanceof ConnectException) {
            ResponeException responeException = new ResponeException(e, ResponeException.NETWORK_ERROR);
            responeException.message = "网络连接失败,请检查网络设置!";
            return responeException;
        } else if (e instanceof SSLHandshakeException) {
            ResponeException responeException = new ResponeException(e, ResponeException.SSL_ERROR);
            responeException.message = "证书验证失败";
            return responeException;
        } else if (e instanceof ConnectTimeoutException) {
            ResponeException responeException = new ResponeException(e, ResponeException.TIMEOUT_ERROR);
            responeException.message = "连接超时";
            return responeException;
        } else if (e instanceof SocketTimeoutException) {
            ResponeException responeException = new ResponeException(e, ResponeException.TIMEOUT_ERROR);
            responeException.message = "连接超时";
            return responeException;
        } else {
            ResponeException responeException = new ResponeException(e, ResponeException.UNKNOWN_ERROR);
            responeException.message = "未知错误";
            return responeException;
        }
    }


    /**
     * Wraps the original Throwable as its cause, and callers read the public code and message
     * fields. Because it calls super(e), getMessage() returns the cause's toString and never the
     * message field.
     */
    public static class ResponeException extends Exception {
        public int code;
        public String message;
        private static final int PARSE_ERROR = 1001;//解析错误
        private static final int NETWORK_ERROR = 1002;//网络错误
        private static final int HTTP_ERROR = 1003;//网络错误
        private static final int UNKNOWN_ERROR = 1000;//未知错误
        private static final int SSL_ERROR = 1005;//证书验证失败
        private static final int TIMEOUT_ERROR = 1006;//连接超时

        public ResponeException(Throwable e, int code) {
            super(e);
            this.code = code;
        }
    }
}
