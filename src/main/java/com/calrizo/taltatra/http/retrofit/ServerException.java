/*
 * Carries a failed reply's state and message. The package-private constructor and the chained
 * setters let RxHelper build it in one expression.
 */
package com.calrizo.taltatra.http.retrofit;

/**
 * 服务器返回的错误
 *
 */
public class ServerException extends Exception {

    public int code;
    public String message;

    ServerException() {

    }

    public ServerException setCode(int code) {
        this.code = code;
        return this;
    }

    public ServerException setMessage(String message) {
        this.message = message;
        return this;
    }
}
