package com.calrizo.taltatra.context.base

import android.os.Bundle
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
     * True for a fragment that loads when it is shown (performLazyLoad): a tab host that hides and
     * shows its fragments tells visibility through hidden, not the user visible hint.
     */
    open fun isLazyLoad(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLazyLoad() && !isHidden) {
            userVisibleHint = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isLazyLoad()) {
            userVisibleHint = !hidden
        }
    }

    /** Registers the fragment's receivers of profile changes, while it is attached. */
    open fun registerArchieveReceiver() {
    }

    open fun unregisterArchieveReceiver() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerArchieveReceiver()
    }

    /**
     * The presenter is detached here, not in onDestroyView, so it outlives view recreation. An
     * unused presenter is created here first.
     */
    override fun onDestroy() {
        unregisterArchieveReceiver()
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
