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

internal abstract class IndustryHeadLineListContract {
    interface View : IView<ActivityEvent> {
        fun showRefreshing()

        fun setList(list: List<Message>, total: Int)

        fun appendList(list: List<Message>)

        fun showHasMore()
        fun showNoMore()
        fun showLoadingMore()
    }

    class Presenter(v: View) : BasePresenter<View>(v) {
        private val showApi by lazy { createApi(ShowApi::class.java) }
        private var page = 1

        private fun updateLoadingState(refresh: Boolean) {
            if (refresh) {
                view?.showRefreshing()
            } else {
                view?.showLoadingMore()
            }
        }

        /**
         * A refresh resets to page 1 and replaces the list. Otherwise the page number is advanced
         * before the request, and the results are appended.
         */
        fun loadPage(refresh: Boolean) {
            if (refresh) {
                page = 1
            } else {
                page++
            }
            showApi.getIndustryHeadLineList(page)
                .compose(RxHelper.applySchedulers())
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<IndustryHeadLineList>() {
                    override fun onSuccess(r: IndustryHeadLineList) {
                        // Only state 1 counts as success. Any other state shows a toast and
                        // re-shows the refresh or load-more indicator that matches this request.
                        if (r.state == 1) {
                            val list = r.messageList
                            if (refresh) {
                                view?.setList(list, r.total)
                            } else {
                                view?.appendList(list)
                            }
                            // More pages remain only while currentPage is below totalPage. For
                            // example, page 3 of 3 shows no more.
                            if (r.currentPage < r.totalPage) {
                                view?.showHasMore()
                            } else {
                                view?.showNoMore()
                            }
                        } else {
                            ToastUtil.showToast(R.string.service_exception)
                            updateLoadingState(refresh)
                        }
                    }
                })
        }
    }
}
