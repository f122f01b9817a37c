/*
 * Loads the signed-in user's own profile for a fragment and passes it to the view. The Presenter
 * shows loading while the request runs and binds it to the fragment's DESTROY event.
 */
package com.calrizo.taltatra.context.personal.contract

import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.trello.rxlifecycle2.android.FragmentEvent

abstract class PersonalFragmentContract {
    interface View: IView<FragmentEvent> {
        fun showProfile(profile: Profile)
    }

    class Presenter(v:View) : BasePresenter<View>(v) {
        /**
         * Built lazily, so no service is created until loadProfile first runs.
         */
        private val api: PersonalApi by lazy { createService(PersonalApi::class.java) }
        fun loadProfile() {
            api.viewProfile(TaltatraApplication.getInstance().userInfo.sid)
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe { viewOf()?.showLoading() }
                    .doFinally { viewOf()?.hideLoading() }
                    .compose(viewOf()?.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : ResponseObserver<Profile>() {
                        override fun onSuccess(p: Profile) {
                            // Any other state, or a null userInfo, is dropped with no message,
                            // unlike the toasts on the resume preview screen.
                            if (1 == p.state && p.userInfo != null) {
                                viewOf()?.showProfile(p)
                            }
                        }
                    })
        }
    }
}
