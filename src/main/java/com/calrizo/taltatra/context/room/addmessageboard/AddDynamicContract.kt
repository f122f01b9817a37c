/*
 * Publishes a message-board post in stages: a permission check, a pre-publish request carrying the
 * text and photo count, one upload per photo, and finally an in-app EventBus event with the
 * finished post. sendDynamic starts the chain. submitDynamicContent and submitDynamicContentPhoto
 * drive the server side, and publishDynamic ends it by posting the event, clearing the draft and
 * closing the screen. The pictures field is shared state: it is cleared before each pre-publish,
 * filled with server picture data as uploads succeed, then put into the published entity. Photos
 * go up one at a time through a queue, each compressed first, while the view's progress bar tracks
 * the stages.
 */
package com.calrizo.taltatra.context.room.addmessageboard

import android.app.Activity
import android.text.TextUtils
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.bean.GeneralBean
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.dto.AddMessageBoard
import com.calrizo.taltatra.dto.AtMember
import com.calrizo.taltatra.dto.UploadPhoto
import com.calrizo.taltatra.dto.UploadPhotoCacheBean
import com.calrizo.taltatra.entity.CommentInfo
import com.calrizo.taltatra.entity.ContentInfo
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.entity.DynamicMemberInfo
import com.calrizo.taltatra.entity.ForwardInfo
import com.calrizo.taltatra.entity.LikeInfo
import com.calrizo.taltatra.entity.PictureInfo
import com.calrizo.taltatra.entity.PopulariseInfo
import com.calrizo.taltatra.eventbusbean.AddMessageBoardEvent
import com.calrizo.taltatra.http.retrofit.ResponseError
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.utils.ShareUtil
import com.calrizo.taltatra.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import java.io.File
import java.util.LinkedList
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Groups the presenter and the view interface it drives.
 */
abstract class AddDynamicContract {
    class Presenter(view: View, val context: Activity) : BasePresenter<View>(view) {
        /**
         * Created on first use, so a presenter that never sends anything builds no service.
         */
        private val showApi: ShowApi by lazy { createService(ShowApi::class.java) }
        /**
         * Holds the server-side picture data gathered during one publish. It is cleared at the
         * start of submitDynamicContent and read by publishDynamic, so a second send restarts it
         * from empty.
         */
        val pictures: ArrayList<PictureInfo> = ArrayList()
        /**
         * 提交动态
         */
        private fun submitDynamicContent(dynamicInfo: DynamicEntity) {
            // Pictures from an earlier attempt must not leak into this post.
            pictures.clear()
            showApi.prePublishMessageBoard(hashMapOf<String, String>().apply {
                put("adSId", TaltatraApplication.getInstance().userInfo.adSId)
                put("sid", TaltatraApplication.getInstance().userInfo.sid)
                put("content", dynamicInfo.contentInfo.content)
                put("photoNum", "${dynamicInfo.pictureInfoList.size}")
                // Members are joined as sid:name pairs separated by semicolons; two members give
                // "7:X;9:Y", and an empty list gives an empty string.
                put("atMembers", dynamicInfo.contentInfo.atMemberList.joinToString(";") { "${it.memberSid}:${it.memberName}" })
                put("publishType", "0")
                put("address", dynamicInfo.contentInfo.address)
            }).compose(RxHelper.applySchedulers())
                    .doOnSubscribe {
                        // The progress dialog opens only when the request is subscribed; every
                        // failure branch below closes it again.
                        view?.showProgress()
                    }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<AddMessageBoard>() {
                        override fun onSuccess(r: AddMessageBoard) {
                            when {
                                r.state == 1 -> {
                                    // When the server already reports the post complete, no photo
                                    // is uploaded and the post is published with the pictures list
                                    // as it stands.
                                    if (r.isPublishComplete) {
                                        //发布完成
                                        view?.setPublishProgress(100)
                                        view?.dismissProgress()
                                        publishDynamic(r.messageboardId, r.messageboardObjectId, dynamicInfo, r.createdDate)
                                    } else {
                                        //发布图片
                                        val publicationId = r.messageboardPublicationId
                                        // One resource id is expected per picture, matched by
                                        // index. resourceIds.get(i) below pairs the i-th local
                                        // picture with the i-th id.
                                        val resourceIds = r.messageboardPhotoResourceIds
                                        val uploadPhotoCacheBeans = LinkedList<UploadPhotoCacheBean>()
                                        // With no pictures the range is 0..-1, so the loop runs
                                        // zero times and the queue stays empty.
                                        for (i in 0..dynamicInfo.pictureInfoList.size - 1) {
                                            val uploadPhotoCacheBean = UploadPhotoCacheBean()
                                            uploadPhotoCacheBean.content = dynamicInfo.contentInfo.content
                                            uploadPhotoCacheBean.thumbnailPicPath = dynamicInfo.pictureInfoList.get(i).thumbnailPicUrl
                                            uploadPhotoCacheBean.bmiddlePicPath = dynamicInfo.pictureInfoList.get(i).originalPicUrl
                                            uploadPhotoCacheBean.messageboardPublicationId = publicationId
                                            uploadPhotoCacheBean.messageboardPhotoResourceId = resourceIds.get(i)
                                            uploadPhotoCacheBeans.offer(uploadPhotoCacheBean)
                                        }
                                        // The first 10 points of progress cover the pre-publish
                                        // step; the remaining 90 are shared out among the photo
                                        // uploads.
                                        view?.setPublishProgress(10)
                                        submitDynamicContentPhoto(dynamicInfo, uploadPhotoCacheBeans, r.createdDate)
                                    }
                                }
                                // A state of -3 gets its own message; any other non-1 state is
                                // shown with its number through the generic error string.
                                r.state == -3 -> {
                                    ToastUtil.show(context.getString(R.string.send_dynamic_fail_not_approved))
                                    view?.dismissProgress()
                                }
                                else -> {
                                    ToastUtil.show(String.format(context.getString(R.string.send_dynamic_fail_with_error_code), r.state))
                                    view?.dismissProgress()
                                }
                            }
                        }

                        // Closes the progress dialog, then leaves the default error handling and
                        // its return value to the base observer.
                        override fun onError(e: ResponseError): Boolean {
                            view?.dismissProgress()
                            return super.onError(e)
                        }
                    })

        }

        /**
         * 提交动态的图片内容
         *
         */
        private fun submitDynamicContentPhoto(dynamicInfo: DynamicEntity, uploadPhotoCacheBeanLinkedList: LinkedList<UploadPhotoCacheBean>, createdDate: Long) {
            // Processes the queue one item per call. An empty queue makes the call a no-op.
            if (uploadPhotoCacheBeanLinkedList.isNotEmpty()) {
                // The head is only peeked here and is removed only after its upload succeeds, so a
                // failed upload leaves it in place. The path uploaded is thumbnailPicPath, which
                // sendDynamic filled with the local file path.
                with(uploadPhotoCacheBeanLinkedList.peek()) {
                    // ignoreBy(200) skips compressing files of 200 KB or less. The filter keeps
                    // GIFs and empty paths away from compression, and in those cases Luban can
                    // return the source file itself.
                    Luban.with(context)
                            .load(thumbnailPicPath)
                            .ignoreBy(200)
                            .filter { !TextUtils.isEmpty(it) && !it.toLowerCase().endsWith(".gif") }
                            .setCompressListener(object : OnCompressListener {
                                // Receives the compressed copy, or the original when compression
                                // was skipped, and sends it as multipart form data together with
                                // the session ids and this photo's publication and resource ids.
                                override fun onSuccess(file: File) {
                                    showApi.uploadMessageboardPhoto(hashMapOf<String, RequestBody>().apply {
                                        put("adSId", RequestBody.create(MediaType.parse("text/plain"), TaltatraApplication.getInstance().userInfo.adSId))
                                        put("sid", RequestBody.create(MediaType.parse("text/plain"), TaltatraApplication.getInstance().userInfo.sid))
                                        put("messageboardPublicationId", RequestBody.create(MediaType.parse("text/plain"), messageboardPublicationId.toString()))
                                        put("resourceId", RequestBody.create(MediaType.parse("text/plain"), messageboardPhotoResourceId))
                                        put("androidPhotoType", RequestBody.create(MediaType.parse("text/plain"), "1"))
                                    }, MultipartBody.Part.createFormData("messageboardPhoto", file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file)))
                                            .compose(RxHelper.applySchedulers())
                                            .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                                            .subscribe(object : ResponseObserver<UploadPhoto>() {
                                                // The temporary file is removed whatever the state,
                                                // before the result is examined.
                                                override fun onSuccess(r: UploadPhoto) {
                                                    deleteCompressedFile(file, thumbnailPicPath)
                                                    if (r.state == 1) {
                                                        // Drops the uploaded item, so the recursive call
                                                        // below picks up the next one.
                                                        uploadPhotoCacheBeanLinkedList.poll()
                                                        // Adds an equal integer share of 90 to whatever the
                                                        // view currently shows. With 3 pictures the bar goes
                                                        // 10, 40, 70, 100. With 4 pictures each share is 22,
                                                        // so it stops at 98.
                                                        val progress = view!!.getProgress() + 90 / dynamicInfo.pictureInfoList.size
                                                        view?.setPublishProgress(progress)
                                                        // Stores the server's URLs and sizes, which replace
                                                        // the local paths in the published entity.
                                                        pictures.add(PictureInfo(r.bmiddlePicHeight, r.bmiddlePicUrl, r.thumbnailPicUrl, r.bmiddlePicWidth))
                                                        // Completion is decided by the server flag, not by
                                                        // the queue being empty.
                                                        if (r.isPublishComplete) {
                                                            //发布动态
                                                            publishDynamic(r.messageboardId, r.messageboardObjectId, dynamicInfo, createdDate)
                                                        } else {
                                                            submitDynamicContentPhoto(dynamicInfo, uploadPhotoCacheBeanLinkedList, createdDate)
                                                        }
                                                    } else {
                                                        ToastUtil.show(String.format(context.getString(R.string.send_dynamic_fail_with_error_code), r.state))
                                                        view?.dismissProgress()
                                                    }
                                                }

                                                // Network failure: the temporary file is cleaned up
                                                // and the dialog closed, and the queue keeps the
                                                // failed item at its head.
                                                override fun onError(e: ResponseError): Boolean {
                                                    deleteCompressedFile(file, thumbnailPicPath)
                                                    view?.dismissProgress()
                                                    return super.onError(e)
                                                }
                                            })
                                }

                                // A compression failure only closes the dialog; nothing is
                                // uploaded and no message is shown here.
                                override fun onError(e: Throwable?) {
                                    view?.dismissProgress()
                                }

                                // Nothing to do at start; the progress dialog is already open.
                                override fun onStart() {
                                }

                            }).launch()


                }
            }

        }

        // Luban may hand back the source file itself when it skips compression; only a separate
        // compressed copy is removed.
        private fun deleteCompressedFile(file: File, source: String?) {
            // A null source means there is no original to protect, so the file is always deleted.
            if (source == null || file.absolutePath != File(source).absolutePath) {
                file.delete()
            }
        }

        /**
         * 发布动态
         */
        private fun publishDynamic(typeId: Int, objectId: String, dynamicInfo: DynamicEntity, createdDate: Long) {
            // Id, objectId and createdDate come from the server, and the pictures are the
            // uploaded ones, not the local file paths the entity was built with.
            val dynamicEntity = dynamicInfo.copy(contentInfo = dynamicInfo.contentInfo.copy(id = typeId, objectId = objectId, createdDate = createdDate),
                    pictureInfoList = pictures)
            // The event carries the server-backed entity, so listeners can insert the new post
            // without refetching. It is sent before the screen closes.
            EventBus.getDefault().post(AddMessageBoardEvent(dynamicEntity))
            view?.clearDraft()
            view?.finish()
            // Sharing happens only when this stored flag is true; it defaults to false when the
            // flag was never set.
            if (TaltatraApplication.getInstance().getPreferences().getBoolean("renmaiquan_sync_to_weichat", false)) {
                // Uses the server thumbnail URL of the first uploaded picture, or null for a
                // text-only post.
                val path = if (pictures.size > 0) pictures[0].thumbnailPicUrl else null
                ShareUtil(context, TaltatraApplication.getInstance().userInfo.name, typeId, dynamicEntity.contentInfo.content, path).share(true)
            }
        }

        /**
         * Entry point from the view. The server check must pass with state 1 before anything is
         * uploaded or submitted.
         */
        fun sendDynamic(message: String, allAtList: Array<AtMember>, selectImgPaths: ArrayList<String>, address: String) {
            showApi.prePublishMessageBoardCheck()
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<GeneralBean>() {
                        override fun onSuccess(r: GeneralBean) {
                            when (r.state) {

                                -16, -15 -> {
                                    // State -15 maps to code 0 and -16 to code 1; the view decides
                                    // what each code means.
                                    view?.showAtError(if (r.state == -15) 0 else 1)
                                }
                                -6, -4 -> {
                                    // Both states lead to the same limit-reached notice.
                                    view?.showAtLimitReached()
                                }
                                1 -> {
                                    // This local list shadows the pictures field. It holds the
                                    // local paths as both the original and thumbnail URLs, with
                                    // zero width and height, until uploads return real values.
                                    val pictures = ArrayList<PictureInfo>()
                                    for (s in selectImgPaths) {
                                        pictures.add(PictureInfo(0, s, s, 0))
                                    }
                                    // Id, objectId and createdDate start as zero or empty;
                                    // publishDynamic later replaces them with the values the
                                    // server returns.
                                    submitDynamicContent(DynamicEntity(arrayListOf<CommentInfo>(),
                                            ContentInfo(allAtList, address, message, 0L, 0, ""),
                                            ForwardInfo("", 0, arrayOf<AtMember>(), ArrayList<PictureInfo>(), 0, "", 0, 0, "", "", ""),
                                            LikeInfo(0, 0, false, false, ArrayList<DynamicMemberInfo>()), DynamicMemberInfo(TaltatraApplication.getInstance().userInfo.accountType,
                                            TaltatraApplication.getInstance().userInfo.company, TaltatraApplication.getInstance().userInfo.name,
                                            TaltatraApplication.getInstance().userInfo.sid, TaltatraApplication.getInstance().userInfo.title,
                                            false, TaltatraApplication.getInstance().userInfo.userface),
                                            pictures, PopulariseInfo(), 1, 0, 0))
                                }
                                else -> {
                                    // Any other state shows the server's own error text.
                                    ToastUtil.show(context, r.errorInfo)
                                }
                            }
                        }

                        // Only delegates to the base observer. This check never opened the
                        // progress dialog, so there is nothing to close.
                        override fun onError(e: ResponseError): Boolean {
                            return super.onError(e)
                        }
                    })

        }
    }

    /**
     * Callbacks the presenter relies on. getProgress must return the value last set by
     * setPublishProgress, because the upload step builds on it.
     */
    interface View : IView<ActivityEvent> {
        fun showAtLimitReached()
        fun showAtError(code: Int)
        fun setPublishProgress(progress: Int)
        fun dismissProgress()
        /**
         * Read back to accumulate progress across uploads.
         */
        fun getProgress(): Int
        fun finish()
        /**
         * Called only after a successful publish, so a failed send keeps the draft.
         */
        fun clearDraft()
        fun showProgress()
    }
}
