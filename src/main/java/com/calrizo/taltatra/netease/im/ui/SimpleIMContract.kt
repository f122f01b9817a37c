/*
 * MVP contract for the chat screen: the View receives list and send results, and the Presenter
 * calls the IM API through Rx. Each request uses the shared schedulers, is bound to the activity's
 * DESTROY event, and turns both a non-1 state and a transport error into the View's failure
 * callback, so ResponseObserver's toast never appears.
 */
package com.calrizo.taltatra.netease.im.ui

import android.content.Context
import com.calrizo.taltatra.bean.MsgListRes
import com.calrizo.taltatra.bean.SendMsgRes
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.http.retrofit.ResponseError
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.IMApi
import com.trello.rxlifecycle2.android.ActivityEvent

interface SimpleIMContract {

    interface View : IView<ActivityEvent> {
        fun onMsgListLoaded(res: MsgListRes, anchorMsgId: Int)

        fun onMsgListFailed(anchorMsgId: Int)

        fun onSendResult(success: Boolean)
    }


    class Presenter(v: View, private val context: Context) : BasePresenter<View>(v) {

        /**
         * The service is created on first use, then reused for every later request.
         */
        private val api: IMApi by lazy {
            createService(IMApi::class.java)
        }

        /**
         * anchorMsgId is passed back to the View so it can tell a fresh load (0) from an
         * older-page fetch.
         */
        fun loadMessages(toId: String, anchorMsgId: Int) {
            api.listMessage(toId, anchorMsgId)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MsgListRes>() {
                        override fun onSuccess(r: MsgListRes) {
                            // Only state 1 counts as success; any other value is reported as a
                            // failure.
                            if (r.state == 1) {
                                view?.onMsgListLoaded(r, anchorMsgId)
                            } else {
                                view?.onMsgListFailed(anchorMsgId)
                            }
                        }

                        override fun onError(e: ResponseError): Boolean {
                            view?.onMsgListFailed(anchorMsgId)
                            // Returning true suppresses the generic toast because the View handles
                            // the failure.
                            return true
                        }

                    })
        }

        fun sendMessage(toId: String, content: String) {
            api.sendMessage(toId, content)
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe {
                        view?.showLoading()
                    }.doFinally {
                        view?.hideLoading()
                    }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<SendMsgRes>() {
                        override fun onSuccess(r: SendMsgRes) {
                            if (r.state == 1) {
                                view?.onSendResult(true)
                            } else {
                                view?.onSendResult(false)
                            }
                        }

                        // Transport errors map to the same false result as a non-1 state.
                        override fun onError(e: ResponseError): Boolean {
                            view?.onSendResult(false)
                            return true
                        }

                    })
        }


    }


}
