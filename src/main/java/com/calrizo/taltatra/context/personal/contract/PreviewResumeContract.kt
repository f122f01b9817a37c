/*
 * Drives a resume preview screen: it fetches a profile by sid or by IM id, accepts an invitation
 * and uploads a new avatar. Every request goes through the same PersonalApi and
 * RxHelper.applySchedulers, with a DESTROY binding on the activity. Profile replies branch on
 * their state code: 1 shows the profile, -6 shows a fixed toast, and any other value toasts the
 * server's errorInfo. acceptInvite chains into loadProfile, so a successful accept sends the
 * refresh broadcast and then reloads this screen.
 */
package com.calrizo.taltatra.context.personal.contract

import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.HttpModle
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

abstract class PreviewResumeContract {
    /**
     * The callbacks fall into three groups: showing data (showProfile, showUserAvatar,
     * showResumeLock), a progress dialog (showMessageDialog, dismissDialog), and
     * sendRefreshBroadcast.
     */
    interface View: IView<ActivityEvent> {
        fun showResumeLock()
        fun showProfile(profile: Profile)
        fun dismissDialog()
        fun showMessageDialog(message: String)
        fun sendRefreshBroadcast()
        fun showUserAvatar(path: String)
    }

    class Presenter(v:View): BasePresenter<View>(v) {
        /**
         * Created lazily on first use and shared by all four request methods.
         */
        private val api: PersonalApi by lazy { createService(PersonalApi::class.java) }
        fun loadProfile(sid: String) {
            api.viewProfile(sid)
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<Profile>() {
                        override fun onSuccess(p: Profile) {
                            when(p.state) {
                                1 -> {
                                    // A state of 1 with a null userInfo shows nothing and no
                                    // toast.
                                    if (p.userInfo != null) view?.showProfile(p)
                                }
                                -6 -> {
                                    // State -6 both locks the resume view and shows a fixed string
                                    // resource instead of errorInfo.
                                    view?.showResumeLock()
                                    ToastUtil.showToast(R.string.view_profile_user_uncheck)
                                }
                                else -> ToastUtil.showToast(p.errorInfo)

                            }

                        }
                    })
        }

        fun acceptInvite(inviteId: String, inviteType: String, sid: String) {
            // The third argument is always the fixed string "true"; inviteId and inviteType come
            // straight from the caller.
            api.receiveAddFriend(inviteId, inviteType, "true")
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe {
                        // Progress here is a message dialog, so doFinally dismisses that dialog
                        // rather than hiding the loading view.
                        view?.showMessageDialog(TaltatraApplication.getInstance().resources.getString(R.string.handling))
                    }
                    .doFinally { view?.dismissDialog() }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<HttpModle<Any>>() {
                        override fun onSuccess(p: HttpModle<Any>) {
                            if (p.state == 1) {
                                view?.sendRefreshBroadcast()
                                // The reload uses the sid passed to acceptInvite, so the caller
                                // must supply the sid of the profile being previewed. Any state
                                // other than 1 skips both the broadcast and the reload and toasts
                                // errorInfo.
                                loadProfile(sid)
                            } else ToastUtil.showToast(p.errorInfo)
                        }
                    })
        }

        fun loadProfileByImId(imId: String) {
            api.viewProfileWithOpenid(imId)
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<Profile>() {
                        override fun onSuccess(p: Profile) {
                            // This matches loadProfile except for -6, which only toasts;
                            // showResumeLock is not called.
                            when (p.state) {
                                1 -> if (p.userInfo != null) view?.showProfile(p)
                                -6 -> {
                                    // 不显示资料
                                    ToastUtil.showToast(R.string.view_profile_user_uncheck)
                                }
                                else -> ToastUtil.showToast(p.errorInfo)
                            }
                        }

                    })
        }

        fun uploadAvatar(path: String) {
            val file = File(path)
            // The file goes out as a single multipart part named "image" that carries the file's
            // own name. Unlike the other calls, this upload shows no loading view or dialog.
            val rb = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val img = MultipartBody.Part.createFormData("image", file.name, rb)
            api.uploadFaceImage(img).compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<HttpModle<Any>>() {
                        override fun onSuccess(p: HttpModle<Any>) {
                            if (p.state == 1) {
                                // The view receives the local path rather than a server URL, so
                                // the picture shown comes from the device file. A state other than
                                // 1 is ignored without a message.
                                view?.showUserAvatar(path)
                            }
                        }
                    })


        }

    }
}
