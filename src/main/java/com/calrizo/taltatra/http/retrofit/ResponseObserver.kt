/*
 * Base RxJava observer that passes each emitted value to onSuccess and maps any upstream Throwable
 * to a ResponseError with a fixed message chosen by exception type. A subclass may override
 * onError(ResponseError) and return true to handle the error itself; otherwise the message is
 * shown as a toast, unless ignoreError was set through the constructor.
 */
package com.calrizo.taltatra.http.retrofit

import com.google.gson.JsonParseException
import com.calrizo.taltatra.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

abstract class ResponseObserver<T : Any> : Observer<T> {

    /**
     * When true, errors are dropped: neither onError(ResponseError) nor the toast runs.
     */
    private var ignoreError = false

    constructor()

    constructor(ignoreError: Boolean) {
        this.ignoreError = ignoreError
    }


    private fun doError(error: ResponseError) {
        if (!ignoreError) {
            if (!onError(error)) {
                ToastUtil.showToast(error.message)
            }
        }
    }

    /**
     * Return true to mark the error as handled and suppress the toast; the default false lets
     * doError show it.
     */
    open fun onError(e: ResponseError): Boolean {
        return false
    }

    override fun onSubscribe(d: Disposable) {}

    abstract fun onSuccess(response: T)

    /**
     * 对错误进行统一处理
     * @param e 异常
     */
    final override fun onError(e: Throwable) {
        // The first matching branch wins; ConnectException is itself a SocketException, and
        // SocketTimeoutException is not one, so timeouts get their own message.
        val errMessage = when (e) {
            is ConnectException, is SocketException ->
                "网络连接异常"
            is SocketTimeoutException ->
                "网络连接超时"
            is UnknownHostException, is HttpException ->
                "服务器连接异常"
            is JsonParseException, is JSONException,
            is ParseException ->
                "数据解析错误"
            else -> {
                "未知错误"
            }
        }
        doError(ResponseError(errMessage, e))
    }

    final override fun onNext(response: T) {
        onSuccess(response)
    }

    /**
     * Completion carries no data here; results arrive only through onSuccess.
     */
    final override fun onComplete() {
    }

}
