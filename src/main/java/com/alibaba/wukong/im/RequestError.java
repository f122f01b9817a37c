package com.alibaba.wukong.im;

/**
 * A request that failed: its message, or the exception behind it.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
