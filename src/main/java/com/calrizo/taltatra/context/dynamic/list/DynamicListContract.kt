/*
 * Defines the contract between a dynamic-feed list fragment and its presenter. The View interface
 * lists the UI updates the presenter can request, and the Presenter makes the network calls for
 * paging, liking, disliking, commenting, deleting and share posters. Each Presenter action builds
 * its request from a DynamicEntity's contentInfo id and objectId, plus the comment at
 * replyPosition for replies and deletions. It picks an endpoint by the entity's numeric type and
 * subscribes on RxHelper's schedulers, bound to the fragment's DESTROY event. Each response is
 * handled by its state field: 1 calls back into the View with the list position, and other codes
 * show a toast or send the user to authentication or profile completion. The page counter is the
 * only mutable field declared here, and successive loadDynamics calls share it.
 */
package com.calrizo.taltatra.context.dynamic.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.calrizo.taltatra.R
import com.calrizo.taltatra.bean.CheckSharePoster
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.context.register.PerfectUserInfoActivity
import com.calrizo.taltatra.context.room.AuthDialogFragment
import com.calrizo.taltatra.dto.DisLikeResponse
import com.calrizo.taltatra.dto.DynamicCommentResponse
import com.calrizo.taltatra.dto.MessageBoardOperation
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.entity.DynamicListEntity
import com.calrizo.taltatra.http.retrofit.ResponseError
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.DynamicApi
import com.calrizo.taltatra.utils.ContentUtil
import com.calrizo.taltatra.utils.MaterialDialogsUtil
import com.calrizo.taltatra.utils.SharedPreferencesUtil
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * This class only groups the View interface and the Presenter, which have to change together; it
 * has no members of its own.
 */
class DynamicListContract {
    /**
     * A fragment implements this. The FragmentEvent type argument lets the presenter tie each
     * request to that fragment's lifecycle through bindUntilEvent.
     */
    interface View: IView<FragmentEvent> {
        fun shareDynamic(checkSharePoster: CheckSharePoster, originDynamicEntity: DynamicEntity)
        /**
         * Called after a successful dislike with the count from the server's response, not with a
         * count incremented on the device.
         */
        fun updateDislikeCount(position: Int, dislikedCount: Int)
        /**
         * Called only when a refresh succeeds, with the regulator number and URL taken from that
         * first-page response.
         */
        fun onRegulatorSelected(regulatorNumber: Int, regulatorUrl: String)
        /**
         * Receives page 1 after a refresh; loadDynamics never sends later pages here.
         */
        fun showDynamicList(items: MutableList<DynamicEntity>)
        /**
         * Receives each page after the first; loadDynamics sends it only the new page's items.
         */
        fun setDynamicList(items: MutableList<DynamicEntity>)

        fun stopRefresh()

        /**
         * Called when deleteDynamic removed a whole entry (its type argument was 1); position is
         * the one the caller passed in.
         */
        fun removeDynamic(position: Int)
        /**
         * Receives a copy of the entity whose comment list and comment count come from the
         * server's response to a comment deletion.
         */
        fun updateDynamic(position: Int, dynamicEntity: DynamicEntity)
        /**
         * Receives a copy of the entity whose comments and count come from the server after a
         * reply was posted.
         */
        fun onReplySucceeded(position: Int, dynamicEntity: DynamicEntity)
        fun like(position: Int)
        fun cancelLike(position: Int)
        fun cancelDislike(position: Int)

        /**
         * After each successful page, loadDynamics calls either this or resetList: resetList when
         * the page held fewer than pageSize items, this otherwise.
         */
        fun hideLoadingFooter()
        fun resetList()
        fun showLoadingFooter()
        fun canLoadMore(): Boolean
    }

    /**
     * activity is nullable and is used for toasts, dialogs, the clipboard and navigation. Calls
     * made through activity?. are skipped when it is null, while ToastUtil, MaterialDialogsUtil
     * and ContentUtil receive it as it is.
     */
    class Presenter(val activity: Activity?, v: View) : BasePresenter<View>(v) {
        /**
         * A 1-based page index that persists between loadDynamics calls. It is advanced before
         * each request and rolled back when a load-more fails, so after a failure it again names
         * the last page that loaded.
         */
        private var page = 1 // 当前页
        /**
         * A fixed request size; a response shorter than this is treated as the last page.
         */
        val pageSize = 10 // 页大小

        /**
         * Does nothing once the view is gone. Only the failure paths of loadDynamics call it, and
         * always with false.
         */
        private fun setLoading(loading: Boolean) {
            val view = this.view ?: return

            if (loading) {
                view.showLoading()
            } else {
                view.hideLoading()
            }
        }

        /**
         * type selects what is deleted: 1 deletes the entry itself, and any other value deletes
         * the comment at replyPosition in entity.commentInfoList. Entity types 1, 21 and 27 go to
         * the message-board endpoint. Every other entity type goes to the notice-comment endpoint,
         * which reads the comment at replyPosition in every case, so replyPosition has to be a
         * valid index on that path.
         */
        private fun deleteDynamic(entity: DynamicEntity, position: Int, replyPosition: Int, type: Int) {
            val dynamicType = entity.type
            val params = HashMap<String, Any>()
            val observable = if (dynamicType == 27 || dynamicType == 1 || dynamicType == 21) {
                params["type"] = if (type == 1) "mainMessageBoard" else "replyMessageBoard"
                // A main entry's ids come from contentInfo and a reply's ids come from the
                // selected comment. An out-of-range replyPosition throws here, before any request
                // is sent.
                params["messageBoardId"] = if (type == 1) entity.contentInfo.id else entity.commentInfoList[replyPosition].id
                params["messageBoardObjectId"] = if (type == 1) entity.contentInfo.objectId else entity.commentInfoList[replyPosition].objectId
                createService(DynamicApi::class.java).deleteMessageBoard(params)
            } else {
                val commentInfo = entity.commentInfoList[replyPosition]
                params["commentObjectId"] = commentInfo.objectId
                createService(DynamicApi::class.java).deleteNoticeComments(params)
            }

            // The subscription is bound to the fragment's DESTROY event, and every view call goes
            // through view?, so results that arrive after the view is gone are dropped.
            observable.compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .doFinally { }
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {
                        public override fun onSuccess(resp: MessageBoardOperation) {
                            if (resp.state == 1) {
                                // Deleting the entry removes its row. Deleting a comment keeps the
                                // row and replaces its comments with the list the server returns.
                                if (type == 1) {
                                    view?.removeDynamic(position)
                                } else {
                                    val count = resp.commentCount
                                    // 删除评论成功
                                    val commentList = resp.commentList
                                    // copy keeps every other field of the entity and changes only
                                    // the comment list and count, so the view receives a new
                                    // instance for the same position.
                                    val entityClone = entity.copy(
                                            // 评论列表
                                            commentInfoList = commentList,
                                            commentCount = count
                                    )
                                    view?.updateDynamic(position, entityClone)
                                }
                            } else {
                                // -20 gets its own message only when the entry itself was being
                                // deleted. A failed comment deletion shows the generic failure
                                // text, even when its state is -20.
                                if (resp.state == -20 && type == 1) {
                                    // -20 内容已删除
                                    ToastUtil.showResWithContext(activity, R.string.dynamic_deleted)
                                } else {
                                    ToastUtil.showResWithContext(activity, R.string.dynamic_delete_fail)
                                }
                            }
                        }
                    })
        }

        /**
         * Posts a reply to a message-board entry. A replyPosition of -1 means a comment on the
         * entry itself; any other value is an index into commentInfoList, and that comment's id
         * and objectId are sent as the reply target. forwardMessageBoard is always sent as false.
         */
        private fun submitUserMessageComment(entity: DynamicEntity, position: Int, replyPosition: Int, content: String) {
            val params = HashMap<String, Any>()
            params["content"] = content
            // messageBoardId is sent as a string here, while replyMessageBoardId below is sent as
            // the comment's id value unconverted.
            params["messageBoardId"] = entity.contentInfo.id.toString()
            params["messageBoardObjectId"] = entity.contentInfo.objectId
            params["forwardMessageBoard"] = false

            if (replyPosition != -1) {
                val commentInfo = entity.commentInfoList[replyPosition]
                params["replyMessageBoardId"] = commentInfo.id
                params["replyMessageBoardObjectId"] = commentInfo.objectId
            }

            createService(DynamicApi::class.java).replyMessageBoard(params)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .doFinally { }
                    .subscribe(object : ResponseObserver<DynamicCommentResponse>() {
                        public override fun onSuccess(resp: DynamicCommentResponse) {
                            if (resp.state == 1) {
                                ToastUtil.showText("发布评论成功")
                                val count = resp.commentCount
                                // 评论成功
                                val commentList = resp.commentList
                                val entityClone = entity.copy(
                                        // 评论列表
                                        commentInfoList = commentList,
                                        commentCount = count
                                )
                                // Only state 1 touches the list; every other branch leaves the
                                // entity as it was and only informs the user.
                                view?.onReplySucceeded(position, entityClone)
                            } else if (-4 == resp.state || -6 == resp.state) {
                                // -4 未认证
                                val dialog = AuthDialogFragment.newInstance()
                                // Both -4 and -6 open the authentication dialog, tagged with its
                                // class's simple name.
                                dialog.show(activity?.fragmentManager, AuthDialogFragment::class.java.simpleName)
                            } else if (resp.state == -15 || resp.state == -16) {
                                // -15 and -16 open PerfectUserInfoActivity with the extra
                                // prefectType, set to 0 for -15 and 1 for -16. Nothing starts when
                                // activity is null.
                                activity?.startActivity(Intent(activity, PerfectUserInfoActivity::class.java)
                                        .putExtra("prefectType",
                                                if (resp.state == -15) 0
                                                else 1))
                            } else if (resp.state == -20) {
                                // -20 内容已删除
                                ToastUtil.showResWithContext(activity, R.string.dynamic_deleted_comment)
                            } else {
                                ToastUtil.showText("评论失败")
                            }
                        }
                    })
        }

        /**
         * Follows the same flow as submitUserMessageComment but uses the notice endpoint. A reply
         * here carries only the target comment's objectId, and deviceType is always sent as 0.
         */
        private fun submitSystemNoticeComment(entity: DynamicEntity, position: Int, replyPosition: Int, content: String) {
            val params = HashMap<String, Any>()
            params["content"] = content
            params["deviceType"] = 0
            params["noticeId"] = entity.contentInfo.id.toString()
            params["noticeObjectId"] = entity.contentInfo.objectId
            if (replyPosition != -1) {
                val commentInfo = entity.commentInfoList[replyPosition]
                params["replyNoticeCommentObjectId"] = commentInfo.objectId
            }

            createService(DynamicApi::class.java).commentRenmaiquan(params)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .doFinally { }
                    .subscribe(object : ResponseObserver<DynamicCommentResponse>() {
                        // The branches on state match submitUserMessageComment one for one,
                        // including the toast texts.
                        public override fun onSuccess(resp: DynamicCommentResponse) {
                            if (resp.state == 1) {
                                ToastUtil.showText("发布评论成功")
                                val count = resp.commentCount
                                // 评论成功
                                val commentList = resp.commentList
                                val entityClone = entity.copy(
                                        // 评论列表
                                        commentInfoList = commentList,
                                        commentCount = count
                                )
                                view?.onReplySucceeded(position, entityClone)
                            } else if (-4 == resp.state || -6 == resp.state) {
                                // -4 未认证
                                val dialog = AuthDialogFragment.newInstance()
                                dialog.show(activity?.fragmentManager, AuthDialogFragment::class.java.simpleName)
                            } else if (resp.state == -15 || resp.state == -16) {
                                activity?.startActivity(Intent(activity, PerfectUserInfoActivity::class.java)
                                        .putExtra("prefectType",
                                                if (resp.state == -15) 0
                                                else 1))
                            } else if (resp.state == -20) {
                                // -20 内容已删除
                                ToastUtil.showResWithContext(activity, R.string.dynamic_deleted_comment)
                            } else {
                                ToastUtil.showText("评论失败")
                            }
                        }
                    })
        }

        /**
         * type is passed to the dislike endpoint unchanged. Entity types 1 and 26 use the
         * message-board endpoint and every other type uses the notice endpoint; like, cancelLike
         * and cancelDislike split on the same two types.
         */
        fun onPopupAction(type: Int, entity: DynamicEntity, position: Int) {
            val dynamicType = entity.type
            val observable = if (dynamicType != 1 && dynamicType != 26) {
                createService(DynamicApi::class.java).dislikeRenmaiquan(type, entity.contentInfo.id, entity.contentInfo.objectId)
            } else {
                createService(DynamicApi::class.java).dislikeMessageBoard(type, entity.contentInfo.id, entity.contentInfo.objectId)
            }

            observable.compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : ResponseObserver<DisLikeResponse>() {
                        public override fun onSuccess(resp: DisLikeResponse) {
                            if (resp.state == 1) {
                                ToastUtil.showRes(R.string.dynamic_dislike_success)
                                // The count handed to the view is the one in the response, so the
                                // row shows the server's total.
                                view?.updateDislikeCount(position, resp.dislikeCount)
                            } else {
                                if (resp.state == -20) {
                                    // -20 内容已删除
                                    ToastUtil.showRes(R.string.dynamic_deleted_dislike)
                                } else {
                                    ToastUtil.showRes(R.string.dynamic_dislike_fail)
                                }
                            }
                        }
                    })
        }

        /**
         * refresh restarts at page 1; otherwise the next page is requested. For example, after
         * pages 1 to 3 have loaded, a load-more asks for page 4; if it fails, page goes back to 3,
         * so the next attempt asks for 4 again. A failed refresh leaves page at 1.
         */
        @SuppressLint("CheckResult")
        fun loadDynamics(listType: Int, refresh: Boolean, targetId: Int, viewSid: String) {
            if (refresh) {
                page = 1
            } else {
                page += 1
            }

            RetrofitService.getShowApi().getDynamicList(0, targetId, listType, page, pageSize, viewSid)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .doFinally { }
                    .subscribe(object : ResponseObserver<DynamicListEntity>() {
                        public override fun onSuccess(resp: DynamicListEntity) {
                            if (resp.state == 1) { // 成功
                                val data = resp.list
                                if (refresh) {
                                    // Runs only for listType 0 with a non-empty first page: the
                                    // createdDate of data[0] is stored under
                                    // dynamic_list_last_created_date.
                                    if (listType == 0 && !data.isEmpty()) {
                                        // 保存第一条动态的创建时间
                                        SharedPreferencesUtil.putLong("dynamic_list_last_created_date", data[0].contentInfo.createdDate, true)
                                    }

                                    // The regulator info is read only from refresh responses, and
                                    // the view receives it before the list itself.
                                    view?.onRegulatorSelected(resp.regulatorNumber, resp.regulatorUrl)
                                    view?.showDynamicList(data)
                                } else {
                                    view?.setDynamicList(data)
                                }

                                // With pageSize 10, a page of 7 items calls resetList. A page of
                                // exactly 10 calls hideLoadingFooter even when nothing follows, so
                                // the end is only detected by the next, empty page (0 < 10).
                                if (data.size < pageSize) {
                                    view?.resetList()
                                } else {
                                    view?.hideLoadingFooter()
                                }
                            } else { // 失败
                                // A state other than 1 is handled like a transport error:
                                // errorInfo is shown, a load-more rolls page back, and the loading
                                // indicator is hidden.
                                ToastUtil.showText(resp.errorInfo)
                                if (!refresh) page -= 1
                                setLoading(false)
                            }
                        }

                        // Handles failures raised before onSuccess. It does the same rollback and
                        // hiding as the failed-state branch, then returns whatever the base
                        // observer's onError returns.
                        override fun onError(e: ResponseError): Boolean {
                            if (!refresh) page -= 1
                            setLoading(false)
                            return super.onError(e)
                        }
                    })
        }

        /**
         * Choice 0 copies the content text to the clipboard, 1 forwards the entry, and 2 reports
         * it; any other index is ignored.
         */
        fun onContentLongClick(dynamicEntity: DynamicEntity) {
            val listDialog = MaterialDialogsUtil(activity)
            listDialog.getItemsBuilder(R.array.rmq_choice_item1)
                    .itemsCallback(object : MaterialDialog.ListCallback {
                        override fun onSelection(dialog: MaterialDialog, itemView: android.view.View?, which: Int, text: CharSequence?) {
                            when (which) {
                                0 -> {
                                    ContentUtil.copyToClipboard(dynamicEntity.contentInfo.content, activity)
                                    ToastUtil.showText("内容已经复制到剪贴板")
                                }
                                1 -> {
                                    // Forward and report use the ids from contentInfo here, while
                                    // onForwardLongClick uses forwardInfo for the same two
                                    // actions.
                                    ContentUtil().forward(dynamicEntity.contentInfo.objectId, dynamicEntity.memberInfo.name, dynamicEntity.type)
                                }
                                2 -> {
                                    ContentUtil().report(activity, dynamicEntity.memberInfo.name, dynamicEntity.contentInfo.id.toString(), dynamicEntity.contentInfo.objectId)
                                }
                                else -> {}
                            }
                        }
                    })
            listDialog.show()
        }

        /**
         * Uses the same split on entity types 1 and 26 as onPopupAction. On state 1 the view only
         * receives the position, so it adjusts the row itself.
         */
        fun like(entity: DynamicEntity, position: Int) {
            val dynamicType = entity.type
            val observable = if (dynamicType != 1 && dynamicType != 26) {
                createService(DynamicApi::class.java).likeRenmaiquan(entity.contentInfo.id, entity.contentInfo.objectId)
            } else {
                createService(DynamicApi::class.java).likeMessageBoard(entity.contentInfo.id, entity.contentInfo.objectId)
            }

            observable.compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {
                        public override fun onSuccess(resp: MessageBoardOperation) {
                            if (resp.state == 1) {
                                ToastUtil.showRes(R.string.dynamic_like_success)
                                view?.like(position)
                            } else {
                                if (resp.state == -20) {
                                    // -20 内容已删除
                                    ToastUtil.showRes(R.string.dynamic_deleted_like)
                                } else {
                                    ToastUtil.showRes(R.string.dynamic_like_fail)
                                }
                            }
                        }
                    })
        }

        /**
         * Opens a menu whose item 0 asks for confirmation and then deletes; any other choice does
         * nothing. type 2 shows the comment-deletion prompt and any other type shows the message
         * prompt. type is then passed on to deleteDynamic, where 1 means the entry and other
         * values mean a comment.
         */
        fun commentAction(dynamicEntity: DynamicEntity, position: Int, replyPosition: Int, type: Int) {
            val listDialog = MaterialDialogsUtil(activity)
            listDialog.getItemsBuilder(R.array.conversation_choice_items)
                    .itemsCallback(object : MaterialDialog.ListCallback {
                        override fun onSelection(dialog: MaterialDialog, itemView: android.view.View?, which: Int, text: CharSequence?) {
                            when(which) {
                                0 -> {
                                    val deleteTipResId = if (type == 2) R.string.renmaiquan_delete_comment_tip
                                    else R.string.renmaiquan_delete_message_tip

                                    // Builds the confirmation with the same MaterialDialogsUtil
                                    // instance; deleteDynamic runs only when the positive button
                                    // is pressed.
                                    listDialog.getBuilder(deleteTipResId)
                                            .onPositive(object : MaterialDialog.SingleButtonCallback {
                                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                                    deleteDynamic(dynamicEntity, position, replyPosition, type)
                                                }
                                            }).show()
                                }
                                else -> {}
                            }
                        }
                    })
            listDialog.show()
        }

        fun reply(dynamicEntity: DynamicEntity, position: Int, replyPosition: Int, text: String) {
            // Entity types 1 and 26 take the message-board endpoint and all others take the notice
            // endpoint. replyPosition is passed through unchanged, with -1 meaning a top-level
            // comment.
            if (dynamicEntity.type == 1 || dynamicEntity.type == 26) {
                submitUserMessageComment(dynamicEntity, position, replyPosition, text)
            } else {
                submitSystemNoticeComment(dynamicEntity, position, replyPosition, text)
            }
        }

        /**
         * Menu for a forwarded entry: choice 0 forwards and choice 1 reports, both using the
         * forwarded message's ids from forwardInfo. The author name is still taken from
         * memberInfo.
         */
        fun onForwardLongClick(dynamicEntity: DynamicEntity) {
            val listDialog = MaterialDialogsUtil(activity)
            listDialog.getItemsBuilder(R.array.rmq_choice_item2)
                    .itemsCallback(object : MaterialDialog.ListCallback {
                        override fun onSelection(dialog: MaterialDialog, itemView: android.view.View?, which: Int, text: CharSequence?) {
                            when (which) {
                                0 -> {
                                    ContentUtil().forward(dynamicEntity.forwardInfo.messageBoardObjectId, dynamicEntity.memberInfo.name, dynamicEntity.type)
                                }
                                1 -> {
                                    ContentUtil().report(activity, dynamicEntity.memberInfo.name, dynamicEntity.forwardInfo.messageBoardId.toString(), dynamicEntity.forwardInfo.messageBoardObjectId)
                                }
                                else-> {}
                            }
                        }
                    })
            listDialog.show()
        }

        /**
         * The reverse of like, with the same endpoint split and the same -20 handling. On state 1
         * the view only receives the position.
         */
        fun cancelLike(entity: DynamicEntity, position: Int) {
            val dynamicType = entity.type
            val observable = if (dynamicType != 1 && dynamicType != 26) {
                createService(DynamicApi::class.java).unlikeRenmaiquan(entity.contentInfo.id, entity.contentInfo.objectId)
            } else {
                createService(DynamicApi::class.java).unlikeMessageBoard(entity.contentInfo.id, entity.contentInfo.objectId)
            }

            observable.compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {
                        public override fun onSuccess(resp: MessageBoardOperation) {
                            if (resp.state == 1) {
                                ToastUtil.showRes(R.string.dynamic_cancel_like_success)
                                view?.cancelLike(position)
                            } else {
                                if (resp.state == -20) {
                                    // -20 内容已删除
                                    ToastUtil.showRes(R.string.dynamic_deleted_cancel_like)
                                } else {
                                    ToastUtil.showRes(R.string.dynamic_cancel_like_fail)
                                }
                            }
                        }
                    })
        }

        fun checkSharePoster(dynamicEntity: DynamicEntity) {
            // The loading indicator is shown on subscribe and hidden in doFinally, so it clears on
            // success, on error and when the fragment's DESTROY disposes the request.
            createService(DynamicApi::class.java).checkSharePoster(dynamicEntity.contentInfo.id, dynamicEntity.contentInfo.objectId)
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .subscribe(object : ResponseObserver<CheckSharePoster>() {
                        // The response is forwarded to the view along with the original entity; no
                        // state field is checked on this path.
                        override fun onSuccess(resp: CheckSharePoster) {
                            view?.shareDynamic(resp, dynamicEntity)
                        }
                    })
        }

        /**
         * Mirrors cancelLike but uses the un-dislike endpoints. On state 1 the view only receives
         * the position, so it adjusts the dislike display itself.
         */
        fun cancelDislike(entity: DynamicEntity, position: Int) {
            val dynamicType = entity.type
            val observable = if (dynamicType != 1 && dynamicType != 26) {
                createService(DynamicApi::class.java).unDislikeRenmaiquan(entity.contentInfo.id, entity.contentInfo.objectId)

            } else {
                createService(DynamicApi::class.java).unDislikeMessageBoard(entity.contentInfo.id, entity.contentInfo.objectId)
            }

            observable.compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : ResponseObserver<MessageBoardOperation>() {
                        public override fun onSuccess(resp: MessageBoardOperation) {
                            if (resp.state == 1) {
                                ToastUtil.showRes(R.string.dynamic_cancel_dislike_success)
                                view?.cancelDislike(position)
                            } else {
                                if (resp.state == -20) {
                                    // -20 内容已删除
                                    ToastUtil.showRes(R.string.dynamic_deleted_cancel_dislike)
                                } else {
                                    ToastUtil.showRes(R.string.dynamic_cancel_dislike_fail)
                                }
                            }
                        }
                    })
        }
    }
}
