package com.calrizo.taltatra.context.base

import android.view.View
import com.calrizo.taltatra.context.template.ImmersionFragment

abstract class MvpBaseFragment<P : BasePresenter<*>> : ImmersionFragment() {


    private val views = mutableMapOf<Int, View>()

    open fun clearViews() {
        views.clear()
    }

    protected abstract fun createPresenter(): P

    // 懒加载+抽象Presenter方法，保证子类实际存在的泛型Presenter能自动实例化
    protected val presenter: P by lazy { createPresenter() }

    /**
     * The presenter is detached here, not in onDestroyView, so it outlives view recreation. An
     * unused presenter is created here first.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }


    /**
     * Cached views belong to the destroyed layout, so they are dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
