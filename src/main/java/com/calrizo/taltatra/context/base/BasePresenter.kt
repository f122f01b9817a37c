/*
 * Base class for presenters that hold a nullable view. After detachView, viewOf returns null, so
 * callers must check it before use.
 */
package com.calrizo.taltatra.context.base

import com.calrizo.taltatra.http.retrofit.RetrofitService

abstract class BasePresenter<V : IView<*>>(
    protected var view: V?
) {

    private val pageSize = 20

    protected fun viewOf(): V? {
        return view
    }

    protected fun <T> createService(clazz: Class<T>): T {
        return RetrofitService.createService(clazz)
    }

    fun detachView() {
        view = null
    }
}
