/*
 * Runs the screen for submitting a push. It first asks the server whether the user has already
 * self-promoted and tells the view to show either the input form or a preview. It then submits the
 * entered content. A successful submit either finishes the activity at once or, when a fee is due,
 * opens the payment screen and finishes only after payment succeeds. The presenter keeps the
 * Activity to launch payment, read strings and close the screen.
 */
package com.calrizo.taltatra.context.mypush

import android.annotation.SuppressLint
import android.app.Activity
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity
import com.calrizo.taltatra.entity.MyPushSelfPopularise
import com.calrizo.taltatra.entity.MyPushSubmit
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.MyPushApi
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import java.nio.charset.Charset

abstract class MyPushContract {
    interface View : IView<ActivityEvent> {
        fun showInput(isAlreadyPaid: Boolean, popularise: MyPushSelfPopularise?)

        fun showPreview()
    }

    /**
     * context must be the hosting Activity, because payment is started from it and it is the
     * screen that gets finished.
     */
    class Presenter(v: View, val context: Activity) : BasePresenter<View>(v) {
        private val pushApi by lazy { createService(MyPushApi::class.java) }
        /**
         * Set only in checkIsPopularised, when the server reports that the user has already
         * self-promoted; it starts as false.
         */
        private var popularised = false

        @SuppressLint("CheckResult")
        fun submitMyPush(supplyContent: String) {
            // The form fields are percent-encoded in GBK instead of the builder's default, so
            // supplyContent reaches the server in that charset.
            val formBody = FormBody.Builder(Charset.forName("GBK")).apply {
                add("supplyContent", supplyContent)
            }.build()
            // The schedulers are set inline here: the request runs on the IO scheduler and the
            // result is handled on the main thread, where the toast, the payment launch and
            // finish() run.
            pushApi.submit(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ submit: MyPushSubmit ->
                    if (submit.state == 1) {
                        // Any nonzero fee, such as 5.0, goes through payment; a fee of exactly 0.0
                        // shows the success toast and closes the screen right away.
                        if (submit.payFee != 0.0) {
                            // bizSubject is passed for two of the startPay arguments.
                            ChoosePayWayActivity.startPay(context, submit.bizType, submit.bizSId, submit.bizSubject, submit.bizSubject,
                                submit.payFee, object : ChoosePayWayActivity.PayCallback {
                                    override fun onPayResult(type: Int, status: Int) {
                                        // Only payment status 1 refreshes the cached user info and
                                        // then closes this activity; any other status leaves it
                                        // open.
                                        if (status == 1) {
                                            TaltatraApplication.getInstance().refreshUserInfo()
                                            context.finish()
                                        }
                                    }
                                })
                        } else {
                            ToastUtil.showToast(context.getString(R.string.my_push_submit_success))
                            context.finish()
                        }
                    } else {
                        // A submit state other than 1 only shows a toast, and the activity stays
                        // open.
                        ToastUtil.showToast(R.string.submit_my_push_fail)
                    }
                }, {
                    // Any error in the stream prints its stack trace and shows a generic error
                    // toast.
                    it.printStackTrace()
                    ToastUtil.showToast(R.string.unknown_error)
                })
        }

        @SuppressLint("CheckResult")
        fun checkIsPopularised() {
            pushApi.checkIsPopularised()
                .compose(RxHelper.applySchedulers())
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ it: MyPushSelfPopularise ->
                    if (it.state == 1) {
                        if (it.isSelfPopularised) {
                            //已经推广过
                            popularised = true
                            // isAlreadyPaid is passed as true, together with the server's record
                            // for this user.
                            view?.showInput(true, it)
                        } else {
                            //未推广过
                            view?.showPreview()
                        }
                    }
                }, {
                    it.printStackTrace()
                    ToastUtil.showToast(R.string.unknown_error)
                })
        }
    }
}
