/*
 * Contract for views that turn the loading UI on and off and tie work to lifecycle events.
 */
package com.calrizo.taltatra.context.base

import com.trello.rxlifecycle2.LifecycleProvider

interface IView<E> : LifecycleProvider<E>{

    /**
     * MVP 接口
     */

    fun showLoading()

    fun hideLoading()

}
