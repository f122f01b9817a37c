/*
 * Throwable carrying a message, an optional cause and an integer code, which the shorter
 * constructor sets to 0.
 */
package com.calrizo.taltatra.http.retrofit

/**
 * @Description 错误处理
 */
class ResponseError(private val code: Int, msg: String, throwable: Throwable?) : Throwable(msg, throwable) {

    constructor(msg: String, throwable: Throwable) : this(0, msg, throwable)
}
