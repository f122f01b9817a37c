/*
 * Backs the personal-info edit screen with three independent server calls: uploading a new avatar
 * file, loading the current profile and saving the basic fields. Each call reports to the view
 * only when the response state is 1, passing back the local path, the user info or a plain success
 * signal. Any other state leads to no view call here. Only the profile load shows and hides the
 * loading indicator.
 */
package com.calrizo.taltatra.context.personal.contract

import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.HttpModle
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.trello.rxlifecycle2.android.ActivityEvent
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

abstract class EditPersonalInfoContract {
    interface View : IView<ActivityEvent> {
        fun showAvatarUploaded(path: String)

        fun showUserInfo(userInfo: Profile.UserInfo)

        fun showSaveSuccess()
    }

    class Presenter(v: View) : BasePresenter<View>(v) {
        private val api by lazy { createService(PersonalApi::class.java) }

        fun uploadAvatar(path: String) {
            // The file at path is sent as is, and its name becomes the filename of the multipart
            // part.
            val file = File(path)
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The file goes under the form field name "image".
            val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
            api.uploadFaceImage(body)
                .compose(RxHelper.applySchedulers())
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<HttpModle<Any>>() {
                    override fun onSuccess(r: HttpModle<Any>) {
                        if (1 == r.state) {
                            // The view gets the local path passed in, not anything taken from the
                            // response.
                            view?.showAvatarUploaded(path)
                        }
                    }
                })
        }

        fun loadUserInfo() {
            // The profile is fetched for the sid of the user cached in the application object.
            api.viewProfile(TaltatraApplication.getInstance().userInfo.sid)
                .compose(RxHelper.applySchedulers())
                .doOnSubscribe {
                    // The indicator appears on subscribe, and doFinally hides it whether the call
                    // succeeds, fails or is disposed.
                    view?.showLoading()
                }
                .doFinally {
                    view?.hideLoading()
                }
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<Profile>() {
                    override fun onSuccess(result: Profile) {
                        // A response with state 1 but no userInfo is ignored.
                        if ((1 == result.state) && (null != result.userInfo)) {
                            view?.showUserInfo(result.userInfo)
                        }
                    }
                })
        }

        /**
         * All four values are sent exactly as given; industryId and addressId travel as strings,
         * not numbers.
         */
        fun updateInfo(name: String, gender: String, industryId: String, addressId: String) {
            api.editBasicInfo(name, gender, industryId, addressId)
                .compose(RxHelper.applySchedulers())
                .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseObserver<HttpModle<Any>>() {
                    override fun onSuccess(result: HttpModle<Any>) {
                        if (1 == result.state) {
                            view?.showSaveSuccess()
                        }
                    }
                })
        }
    }
}
