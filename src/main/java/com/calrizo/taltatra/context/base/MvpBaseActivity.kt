/*
 * Base activity that builds its presenter lazily on first access and detaches the view in
 * onDestroy. If nothing touched presenter earlier, onDestroy creates it just to detach it.
 */
package com.calrizo.taltatra.context.base

import com.calrizo.taltatra.context.template.BaseActivity

abstract class MvpBaseActivity<P : BasePresenter<*>> : BaseActivity<Any>() {

    protected abstract fun createPresenter(): P

    // 懒加载+抽象Presenter方法，保证子类实际存在的泛型Presenter能自动实例化
    protected val presenter: P by lazy { createPresenter() }

    override fun onDestroy() {
        super.onDestroy()
        // 清除mPresenter在P内的所有引用
        presenter.detachView()

    }
}
