/*
 * Defines the screen contract: View callbacks for each recovery step, and a Presenter that calls
 * ShowApi for them. Each request method builds the same Rx chain. It applies the schedulers, shows
 * loading on subscribe, hides it in doFinally, and binds the request to the activity's DESTROY
 * event. On a response, the success flag picks either the matching View callback or a toast of the
 * server's errorMsg.
 */
package com.calrizo.taltatra.context.portal

import android.content.Context
import com.calrizo.taltatra.bean.ForgetPwdResBean
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent

interface ForgetPwdContract {

    interface View : IView<ActivityEvent> {
        fun onResetSuccess()
        fun onCodeSent()
        fun onVerifySuccess()
    }

    class Presenter(view: View, private val context: Context) : BasePresenter<View>(view) {

        /**
         * Created lazily through createService, so the service exists only once the first request
         * is made.
         */
        private val api by lazy { createService(ShowApi::class.java) }

        fun sendCode(mobile: String) {
            api.sendCode(mobile)
                .compose(RxHelper.applySchedulers())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<ForgetPwdResBean>() {
                    override fun onSuccess(r: ForgetPwdResBean) {
                        // With success false the screen does not advance, so the user stays on the
                        // send step and can try again.
                        if (r.success) view?.onCodeSent()
                        else ToastUtil.showToast(r.errorMsg)
                    }
                })
        }

        fun verifyCode(mobile: String, code: String) {
            api.verifyCode(mobile, code)
                .compose(RxHelper.applySchedulers())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<ForgetPwdResBean>() {
                    override fun onSuccess(r: ForgetPwdResBean) {
                        // On success the code section is swapped for the password section, and on
                        // failure the code step stays as it was.
                        if (r.success) view?.onVerifySuccess()
                        else ToastUtil.showToast(r.errorMsg)
                    }
                })
        }

        fun resetPassword(mobile: String, code: String, pwd: String, pwdAgain: String) {
            api.resetPassword(mobile, code, pwd, pwdAgain)
                .compose(RxHelper.applySchedulers())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<ForgetPwdResBean>() {
                    override fun onSuccess(r: ForgetPwdResBean) {
                        // Only a successful reset closes the screen, and on failure the password
                        // fields stay filled for another try.
                        if (r.success) view?.onResetSuccess()
                        else ToastUtil.showToast(r.errorMsg)
                    }
                })
        }
    }
}
