/*
 * Immutable result of one request attempt: the HTTP status, raw bytes, headers, a fromCache flag,
 * and an errorCode that getErrorMessage maps to text.
 */
package com.alibaba.wukong.im;

import java.util.Map;

public class NetworkResponse {

    /**
     * http请求的返回值
     */
    public final int statusCode;

    /**
     * 错误码
     */
    public final int errorCode;

    /**
     * Raw data from this response.
     */
    public final byte[] data;

    /**
     * Response headers.
     */
    public final Map<String, String> headers;

    /**
     * True if the response is served from cache.
     */
    public final boolean fromCache;

    /**
     * The argument order differs from the field order: fromCache comes second and errorCode
     * fourth.
     */
    public NetworkResponse(int statusCode, boolean fromCache, byte[] data, int errorCode,
            Map<String, String> headers) {
        this.statusCode = statusCode;
        this.fromCache = fromCache;
        this.errorCode = errorCode;
        this.data = data;
        this.headers = headers;
    }

    /**
     * Codes 1 to 8 map to fixed messages, and any other code, including 0, gives an empty string;
     * for example, errorCode 5 returns "request not modified".
     */
    public String getErrorMessage() {
        switch (errorCode) {
            case 1:
                return "request save data error!";

            case 2:
                return "request get content error !";

            case 3:
                return "request is cancel";

            case 4:
                return "request io exception";

            case 5:
                return "request not modified";

            case 6:
                return "Content-Range Header is invalid";

            case 7:
                return "Authentication failed";

            case 8:
                return "response get error content type!";
            default:
                return "";
        }
    }

}
