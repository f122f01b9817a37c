/*
 * Drives the detail screen for a single dynamic: a View interface that the screen implements, and
 * a Presenter that sends network requests and reports the results back through that view. Each
 * presenter method builds a request, runs it through RxHelper.applySchedulers, binds it to the
 * view's DESTROY event, and then checks the response's state code inside a ResponseObserver. A
 * state of 1 triggers a View callback. Other codes mostly end in a toast, though a few are mapped
 * to their own message or callback. For liking, unliking and commenting, dynamics of type 1 or 26
 * use the message-board endpoints, and every other type uses the renmaiquan endpoints.
 */
package com.calrizo.taltatra.context.dynamic.detail

import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.bean.CheckSharePoster
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.DynamicCommentResponse
import com.calrizo.taltatra.dto.MessageBoardOperation
import com.calrizo.taltatra.entity.CommentInfo
import com.calrizo.taltatra.entity.DeleteDynamicCommentEntity
import com.calrizo.taltatra.entity.DynamicCommentSection
import com.calrizo.taltatra.entity.DynamicDetailEntity
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.DynamicApi
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import java.util.ArrayList
import java.util.HashMap

/**
 * Groups the screen interface and its presenter, so callers refer to them as
 * DynamicDetailContract.View and DynamicDetailContract.Presenter.
 */
class DynamicDetailContract {
    /**
     * The presenter calls these methods through view?, so nothing here is called while the
     * presenter holds no view.
     */
    interface View : IView<ActivityEvent> {

        /**
         * Wrap only the share-poster check. loadDynamic uses showLoading/hideLoading instead, and
         * deletion has its own pair.
         */
        fun showProgress()
        fun hideProgress()
        // 加载dynamic详情
        fun showDynamic(dynamic: DynamicEntity)
        /**
         * Shown when deleteDynamic subscribes and hidden in doFinally. RxJava runs doFinally on
         * completion, error or disposal, so the indicator does not stay up after a failed request.
         */
        fun showDeleteProgress()
        fun hideDeleteProgress()


        /**
         * Called only by deleteComment, with the server's refreshed comment list, which may be
         * null.
         */
        fun showComments(comments: ArrayList<CommentInfo>?, totalMsg: String)

        // 点赞事件
        fun onLiked()
        /**
         * Called only when an unlike request returns state 1, after the success toast has been
         * shown.
         */
        fun onLikeCancelled()

        // 评论事件
        fun onCommentSubmitted(replied: DynamicCommentSection?, submittedComment: CommentInfo, response: DynamicCommentResponse)
        /**
         * Called only after blockMember receives state 1.
         */
        fun onMemberBlocked()
        /**
         * Called for comment states -4 or -6 on either comment path. The presenter shows no toast
         * in that case, so any message is up to the view.
         */
        fun onCommentRejected()
        /**
         * Called on state 1 from deleteDynamic, with no toast from the presenter.
         */
        fun onDynamicDeleted()

        /**
         * Called when loadDynamic receives state -4, right after a toast.
         */
        fun onDynamicGone()

        /**
         * Receives the poster response unchanged, without any state check, together with the
         * dynamic it was requested for.
         */
        fun showSharePoster(checkSharePoster: CheckSharePoster, dynamic: DynamicEntity)
    }


    /**
     * Every request is bound to the view's DESTROY event and reports back through view?. If no
     * view is attached, a callback is dropped without any error.
     */
    class Presenter(v: DynamicDetailContract.View) : BasePresenter<DynamicDetailContract.View>(v) {

        /**
         * Created on first read of api and reused after that. Only loadDynamic reads it; the other
         * methods call createService on each request.
         */
        private val apiLazy: kotlin.Lazy<DynamicApi> = lazy {
            createService(DynamicApi::class.java)
        }
        private val api: DynamicApi
            get() = apiLazy.value

        /**
         * showIndicator only decides whether showLoading runs on subscribe. hideLoading runs in
         * doFinally every time, so a silent reload (showIndicator false) still calls hideLoading
         * when it ends.
         */
        fun loadDynamic(objectId: String, showIndicator: Boolean) {
            api.viewFullMessageBoard(objectId)
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe {
                        if (showIndicator)
                            view?.showLoading()
                    }
                    .doFinally {
                        view?.hideLoading()
                    }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<DynamicDetailEntity>() {

                        override fun onSuccess(t: DynamicDetailEntity) {
                            // State 1 shows the dynamic only if data is non-null; null data
                            // produces neither a callback nor a toast. State -4 toasts and then
                            // calls onDynamicGone. Any other state only toasts.
                            when (t.state) {
                                1 -> {
                                    t.data?.run {
                                        view?.showDynamic(this)
                                    }

                                }
                                -4 -> {
                                    ToastUtil.showToast("该动态已被删除")
                                    view?.onDynamicGone()
                                }
                                else -> {
                                    ToastUtil.showToast("获取动态失败")
                                }
                            }

                        }
                    })
        }

        /**
         * Chooses the endpoint by dynamic type: 1 or 26 goes to likeMessageBoard, and anything
         * else goes to likeRenmaiquan. For example, type 26 uses likeMessageBoard and type 2 uses
         * likeRenmaiquan. Both receive contentInfo.id and contentInfo.objectId.
         */
        fun likeDynamic(dynamic: DynamicEntity) {

            (
                    when (dynamic.type) {
                        1, 26 ->
                            createService(DynamicApi::class.java).likeMessageBoard(dynamic.contentInfo.id, dynamic.contentInfo.objectId)
                        else -> createService(DynamicApi::class.java).likeRenmaiquan(dynamic.contentInfo.id, dynamic.contentInfo.objectId)
                    })
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {
                        override fun onSuccess(t: MessageBoardOperation) {
                            // Only state 1 tells the view. State -20 picks dynamic_deleted_like,
                            // and every other non-1 state picks dynamic_like_fail; in both cases
                            // only a toast appears and the view is not told.
                            if (t.state == 1) {
                                ToastUtil.showToastRes(R.string.dynamic_like_success)
                                view?.onLiked()
                            } else {
                                val hint = if (t.state == -20) {
                                    R.string.dynamic_deleted_like
                                } else {
                                    R.string.dynamic_like_fail
                                }
                                ToastUtil.showToastRes(hint)
                            }
                        }
                    })
        }

        /**
         * Mirrors likeDynamic with the unlike endpoints and the same type split of 1 or 26 versus
         * all others.
         */
        fun cancelLikeDynamic(dynamic: DynamicEntity) {

            (when (dynamic.type) {
                1, 26 -> createService(DynamicApi::class.java).unlikeMessageBoard(dynamic.contentInfo.id, dynamic.contentInfo.objectId)
                else -> createService(DynamicApi::class.java).unlikeRenmaiquan(dynamic.contentInfo.id, dynamic.contentInfo.objectId)
            })
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {

                        override fun onSuccess(t: MessageBoardOperation) {
                            // The failure mapping follows likeDynamic: state -20 shows
                            // dynamic_deleted_cancel_like, and other failures show
                            // dynamic_cancel_like_fail.
                            if (t.state == 1) {
                                ToastUtil.showToastRes(R.string.dynamic_cancel_like_success)
                                view?.onLikeCancelled()
                            } else {
                                val hint = if (t.state == -20) {
                                    R.string.dynamic_deleted_cancel_like
                                } else {
                                    R.string.dynamic_cancel_like_fail
                                }
                                ToastUtil.showToastRes(hint)
                            }
                        }
                    })
        }

        /**
         * Uses the same type test as liking: types 1 and 26 take the message-board reply path, and
         * every other type takes the notice comment path. A null replied leaves out the reply
         * fields on both paths.
         */
        fun submitComment(dynamic: DynamicEntity, replied: DynamicCommentSection?, text: String) {
            if (dynamic.type == 1 || dynamic.type == 26) {
                submitUserMessageComment(dynamic, replied, text)
            } else {
                submitSystemNoticeComment(dynamic, replied, text)

            }
        }

        private fun submitUserMessageComment(dynamic: DynamicEntity, replied: DynamicCommentSection?, text: String) {
            // These stay empty strings unless replied is given. The observer captures them, so the
            // locally built CommentInfo records whom the comment answers.
            var repliedName = ""
            var repliedSid = ""
            val params = HashMap<String, Any>()
            params["content"] = text
            params["messageBoardId"] = dynamic.contentInfo.id.toString()
            params["messageBoardObjectId"] = dynamic.contentInfo.objectId
            // forwardMessageBoard is always false on this path.
            params["forwardMessageBoard"] = false
            replied?.run {
                repliedName = commentInfo.commentMemberName
                repliedSid = commentInfo.commentMemberSid
                // A reply here sends both the id and the objectId of the replied comment. The
                // notice path sends only the objectId.
                params["replyMessageBoardId"] = commentInfo.id
                params["replyMessageBoardObjectId"] = commentInfo.objectId
            }

            createService(DynamicApi::class.java).replyMessageBoard(params)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally {
                    }
                    .subscribe(object : ResponseObserver<DynamicCommentResponse>() {

                        override fun onSuccess(t: DynamicCommentResponse) {
                            if (t.state == 1) {
                                ToastUtil.showToast("发布评论成功")
                                // Builds the new comment locally from the ids in the response, the
                                // replied member's sid and name, the current user's face, sid and
                                // name taken from TaltatraApplication, the submitted text, and an
                                // empty reply list. It is then handed to the view together with
                                // the raw response.
                                val submitted = CommentInfo(
                                        t.messageboardId,
                                        t.messageboardObjectId,
                                        repliedSid,
                                        TaltatraApplication.getInstance().userInfo.userface,
                                        TaltatraApplication.getInstance().userInfo.sid,
                                        TaltatraApplication.getInstance().userInfo.name,
                                        repliedName,
                                        text,
                                        ArrayList()

                                )
                                view?.onCommentSubmitted(replied, submitted, t)
                            } else if (-4 == t.state || -6 == t.state) {
                                // States -4 and -6 share onCommentRejected. State -20 gets an
                                // error-styled toast, and any other state gets a plain failure
                                // toast.
                                view?.onCommentRejected()
                            } else if (t.state == -20) {
                                ToastUtil.showErrorRes(R.string.dynamic_deleted_comment)
                            } else {
                                ToastUtil.showToast("评论失败")
                            }
                        }
                    })
        }

        /**
         * Posts through commentRenmaiquan with notice-specific keys. The response is handled
         * exactly as in submitUserMessageComment.
         */
        private fun submitSystemNoticeComment(dynamic: DynamicEntity, replied: DynamicCommentSection?, text: String) {
            var repliedName = ""
            var repliedSid = ""
            val params = HashMap<String, Any>()
            params["content"] = text
            // deviceType is sent as 0 on every notice comment.
            params["deviceType"] = 0
            params["noticeId"] = dynamic.contentInfo.id.toString()
            params["noticeObjectId"] = dynamic.contentInfo.objectId
            replied?.run {
                repliedName = commentInfo.commentMemberName
                repliedSid = commentInfo.commentMemberSid
                // Only the replied comment's objectId is sent. Its id is read on the message-board
                // path but not here.
                params["replyNoticeCommentObjectId"] = commentInfo.objectId
            }

            createService(DynamicApi::class.java).commentRenmaiquan(params)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally {
                    }
                    .subscribe(object : ResponseObserver<DynamicCommentResponse>() {

                        override fun onSuccess(t: DynamicCommentResponse) {
                            if (t.state == 1) {
                                ToastUtil.showToast("发布评论成功")
                                // The ids are read from messageboardId and messageboardObjectId on
                                // this path too, so both paths build CommentInfo the same way.
                                val submitted = CommentInfo(
                                        t.messageboardId,
                                        t.messageboardObjectId,
                                        repliedSid,
                                        TaltatraApplication.getInstance().userInfo.userface,
                                        TaltatraApplication.getInstance().userInfo.sid,
                                        TaltatraApplication.getInstance().userInfo.name,
                                        repliedName,
                                        text,
                                        ArrayList()

                                )
                                view?.onCommentSubmitted(replied, submitted, t)
                            } else if (-4 == t.state || -6 == t.state) {
                                view?.onCommentRejected()
                            } else if (t.state == -20) {
                                ToastUtil.showErrorRes(R.string.dynamic_deleted_comment)
                            } else {
                                ToastUtil.showToast("评论失败")
                            }
                        }
                    })
        }

        /**
         * Sends the type "mainMessageBoard" whatever the dynamic's type. The id is passed as its
         * own value here, whereas the comment paths convert it to a String.
         */
        fun deleteDynamic(dynamic: DynamicEntity) {
            val params = HashMap<String, Any>().apply {
                put("type", "mainMessageBoard")
                put("messageBoardId", dynamic.contentInfo.id)
                put("messageBoardObjectId", dynamic.contentInfo.objectId)
            }
            createService(DynamicApi::class.java).deleteMessageBoard(params)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe {
                        view?.showDeleteProgress()
                    }
                    .doFinally {
                        view?.hideDeleteProgress()
                    }
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {
                        override fun onSuccess(t: MessageBoardOperation) {
                            // State 1 hands off to onDynamicDeleted. State -20 shows
                            // dynamic_deleted, and other states show dynamic_delete_fail, both as
                            // error toasts.
                            if (t.state == 1) {
                                view?.onDynamicDeleted()
                            } else {
                                val hint = if (t.state == -20) {
                                    R.string.dynamic_deleted
                                } else {
                                    R.string.dynamic_delete_fail
                                }
                                ToastUtil.showErrorRes(hint)
                            }
                        }

                    })
        }

        /**
         * Inside apply, id and objectId refer to the comment's own fields, not to the dynamic's,
         * so the request targets the comment.
         */
        fun deleteComment(dynamicCommentSection: DynamicCommentSection) {
            dynamicCommentSection.commentInfo.apply {
                val params = HashMap<String, Any>().apply {
                    put("messageBoardId", id)
                    put("messageBoardObjectId", objectId)
                }
                createService(DynamicApi::class.java).deleteMessageBoardComment(params)
                        .compose(RxHelper.applySchedulers())
                        .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                        .doFinally {
                        }
                        .subscribe(object : ResponseObserver<DeleteDynamicCommentEntity>() {

                            override fun onSuccess(t: DeleteDynamicCommentEntity) {
                                // Failure reuses dynamic_delete_fail, the same message as a failed
                                // dynamic deletion.
                                if (t.state == 1) {
                                    view?.showComments(t.commentList, objectId)
                                } else {
                                    ToastUtil.showErrorRes(R.string.dynamic_delete_fail)
                                }
                            }
                        })
            }

        }

        /**
         * Uses ShowApi rather than DynamicApi, creating a new service on each call.
         */
        fun blockMember(blockedMemberSId: String) {
            createService(ShowApi::class.java).addBlockedMember(blockedMemberSId).compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {

                        override fun onSuccess(t: MessageBoardOperation) {
                            // Any state other than 1 shows unknown_error, and the view is not
                            // told.
                            if (t.state == 1) {
                                ToastUtil.showToastRes(R.string.dynamic_black_list_success)
                                view?.onMemberBlocked()
                            } else {
                                ToastUtil.showToastRes(R.string.unknown_error)
                            }
                        }

                    })
        }

        /**
         * Wrapped in showProgress/hideProgress. hideProgress runs in doFinally, so it also runs
         * after an error or disposal.
         */
        fun checkSharePoster(dynamicEntity: DynamicEntity) {
            createService(DynamicApi::class.java).checkSharePoster(dynamicEntity.contentInfo.id, dynamicEntity.contentInfo.objectId)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe {
                        view?.showProgress()
                    }
                    .doFinally {
                        view?.hideProgress()
                    }
                    .subscribe(object : ResponseObserver<CheckSharePoster>() {
                        override fun onSuccess(checkSharePoster: CheckSharePoster) {
                            // The result is passed on even if its content reports a failure.
                            view?.showSharePoster(checkSharePoster, dynamicEntity)

                        }
                    })
        }
    }
}
