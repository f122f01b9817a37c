/*
 * Loads the current user's profile for the resume screen. The whole Profile goes to the view only
 * when the response state is 1 and the profile carries user info. The loading indicator is shown
 * on subscribe and hidden when the request ends for any reason.
 */
package com.calrizo.taltatra.context.personal.contract

import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.trello.rxlifecycle2.android.ActivityEvent

abstract class EditResumeContract {
    interface View : IView<ActivityEvent> {
        fun showProfile(profile: Profile)
    }

    class Presenter(v: View) : BasePresenter<View>(v) {
        private val api by lazy { createService(PersonalApi::class.java) }
        /**
         * This is the same profile request that EditPersonalInfoContract makes, but here the full
         * Profile is passed on, not just its userInfo.
         */
        fun loadResume() {
            api.viewProfile(TaltatraApplication.getInstance().userInfo.sid)
                .compose(RxHelper.applySchedulers())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<Profile>() {
                    override fun onSuccess(result: Profile) {
                        // userInfo is still required, even though the view receives the whole
                        // profile.
                        if ((1 == result.state) && (null != result.userInfo)) {
                            view?.showProfile(result)
                        }
                    }
                })
        }
    }
}
