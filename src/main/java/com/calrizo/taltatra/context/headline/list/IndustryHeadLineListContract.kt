/*
 * Pages through industry headlines. The view asks for a refresh or for more, the presenter fetches
 * one page from ShowApi, hands the messages to the view and then tells it whether more pages
 * remain. The page counter is the only state kept between calls. It is moved before each request
 * and moved back when a load-more answer is rejected. Requests are bound to the activity's DESTROY
 * event.
 */
package com.calrizo.taltatra.context.headline.list

import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.entity.IndustryHeadLineList
import com.calrizo.taltatra.entity.Message
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent

abstract class IndustryHeadLineListContract {
    interface View : IView<ActivityEvent> {
        fun stopRefreshing()

        fun setMessages(messages: MutableList<Message>, maxToutiaoId: Int)

        fun appendMessages(messages: MutableList<Message>)

        fun loadMoreComplete()
        fun loadMoreEnd()
        fun loadMoreFail()
    }

    class Presenter(v: View) : BasePresenter<View>(v) {
        private val showApi by lazy { createService(ShowApi::class.java) }
        /**
         * The 1-based number of the last requested page. A refresh resets it to 1 and each
         * load-more adds one before its request, so after a refresh and two load-mores it is 3.
         */
        private var page = 1

        /**
         * Ends whichever indicator the rejected request started: the refresh spinner for a
         * refresh, otherwise the load-more footer marked as failed.
         */
        private fun updateLoadingState(refresh: Boolean) {
            if (refresh) {
                view?.stopRefreshing()
            } else {
                view?.loadMoreFail()
            }
        }

        /**
         * When refresh is true the list is replaced from page 1; when it is false the next page is
         * appended.
         */
        fun loadHeadlines(refresh: Boolean) {
            if (refresh) {
                page = 1
            } else {
                page++
            }
            showApi.showToutiao(page)
                .compose(RxHelper.applySchedulers())
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<IndustryHeadLineList>() {
                    override fun onSuccess(r: IndustryHeadLineList) {
                        // Only state 1 counts as success. Any other state shows a toast and
                        // stops the refresh or load-more indicator that matches this request.
                        if (r.state == 1) {
                            // The messages are copied into a mutable list because both view
                            // methods take a MutableList.
                            val list = r.messageList.toMutableList()
                            if (refresh) {
                                // maxToutiaoId is passed to the view only on refresh; appending
                                // calls do not receive it.
                                view?.setMessages(list, r.maxToutiaoId)
                            } else {
                                view?.appendMessages(list)
                            }
                            // More pages remain while pageNo is below totalPage. For example, page
                            // 2 of 5 keeps load-more enabled, while page 5 of 5 marks the end.
                            if (r.pageNo < r.totalPage) {
                                view?.loadMoreComplete()
                            } else {
                                view?.loadMoreEnd()
                            }
                        } else {
                            ToastUtil.showToast(R.string.service_exception)
                            // Undoing the increment makes the next load-more ask for the same page
                            // again; a refresh leaves page at 1.
                            if (!refresh) {
                                page--
                            }
                            updateLoadingState(refresh)
                        }
                    }
                })
        }
    }
}
