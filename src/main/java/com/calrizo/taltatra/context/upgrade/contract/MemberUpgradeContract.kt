/*
 * Links a member upgrade screen to a presenter that fetches account upgrade data for a type and
 * passes it to the view. Loading is shown for as long as the request is active, and the request is
 * bound to the activity lifecycle until DESTROY.
 */
package com.calrizo.taltatra.context.upgrade.contract

import android.content.Context
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.AccountUpgrade
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.trello.rxlifecycle2.android.ActivityEvent

abstract class MemberUpgradeContract {

    interface View : IView<ActivityEvent> {
        fun showAccountUpgrade(entity: AccountUpgrade)
    }

    class Presenter(v: View, private val context: Context) : BasePresenter<View>(v) {
        /**
         * Created lazily on the first loadUpgrade call.
         */
        private val api by lazy { createService(PersonalApi::class.java) }


        fun loadUpgrade(type: String) {
            api.accountUpgrade(type)
                    .compose(RxHelper.unwrapResult<AccountUpgrade>())
                    .doOnSubscribe { viewOf()?.showLoading() }
                    .doFinally { viewOf()?.hideLoading() }
                    .compose(viewOf()?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<AccountUpgrade>() {
                        override fun onSuccess(r: AccountUpgrade) {
                            viewOf()?.showAccountUpgrade(r)
                        }
                    })
        }

    }


}
