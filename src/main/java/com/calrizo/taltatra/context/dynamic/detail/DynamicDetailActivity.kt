/*
 * Shows one dynamic with its likes and comments, driven by a presenter. initData asks the
 * presenter to load the dynamic by objectId. Its callbacks update the cached dynamic and comment
 * list, redraw the views and post DynamicEvents carrying the list position and objectId. The like,
 * comment, delete and block clicks call the presenter and do nothing until a dynamic has been
 * loaded.
 */
package com.calrizo.taltatra.context.dynamic.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.bean.CheckSharePoster
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.dialog.reply.IReplySave
import com.calrizo.taltatra.context.dialog.reply.ReplyDialog
import com.calrizo.taltatra.context.room.AuthDialogFragment
import com.calrizo.taltatra.dto.DynamicCommentResponse
import com.calrizo.taltatra.entity.CommentInfo
import com.calrizo.taltatra.entity.DynamicCommentSection
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.eventbusbean.DynamicEvent
import kotlinx.android.synthetic.main.activity_dynamic_detail.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 动态详情: one dynamic (extra "objectId"; "myDynamicsPosition" is its place in the list that opened it)
 * with its likes and comments. What changes here is told to the list through DynamicEvent.
 */
class DynamicDetailActivity : MvpBaseActivity<DynamicDetailContract.Presenter>(), DynamicDetailContract.View {
    /**
     * Null until showDynamic runs. Like changes replace it with copies rather than changing it in
     * place.
     */
    private var dynamic: DynamicEntity? = null
    /**
     * Replaced by every showComments call; onCommentSubmitted appends to it and redraws.
     */
    private var comments = ArrayList<CommentInfo>()
    private var replyDialog: ReplyDialog? = null
    /**
     * A missing extra becomes an empty id, which is still passed to the presenter.
     */
    private val objectId by lazy { intent.getStringExtra("objectId") ?: "" }
    /**
     * -1 when the screen is opened without a list position; the events still carry that value.
     */
    private val position by lazy { intent.getIntExtra("myDynamicsPosition", -1) }

    override fun createPresenter() = DynamicDetailContract.Presenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_dynamic_detail, R.string.dynamic_detail_title)
    }

    override fun initData() {
        super.initData()
        presenter.loadDynamic(objectId, true)
    }

    override fun initListener() {
        super.initListener()
        tvDetailLike.setOnClickListener {
            // The current liked flag picks the call, so the button toggles. The count changes only
            // when onLiked or onLikeCancelled confirms.
            dynamic?.let { if (it.likeInfo.liked) presenter.cancelLikeDynamic(it) else presenter.likeDynamic(it) }
        }
        tvDetailComment.setOnClickListener { showReplyDialog(null) }
        tvDetailDelete.setOnClickListener { dynamic?.let { presenter.deleteDynamic(it) } }
        // Blocking targets the author of the dynamic.
        tvDetailBlock.setOnClickListener { dynamic?.let { presenter.blockMember(it.memberInfo.sid) } }
    }

    private fun mySid() = TaltatraApplication.getInstance().userInfo.sid

    /** A reply to the comment [replied], or to the dynamic itself when null. */
    private fun showReplyDialog(replied: DynamicCommentSection?) {
        // Captures the dynamic at open time, and the submitted comment goes against that instance.
        val dynamic = dynamic ?: return
        // Kept so that onCommentSubmitted can dismiss the dialog.
        replyDialog = ReplyDialog(this).apply {
            setReplySaveListener(object : IReplySave {
                override fun onReply(text: String) {
                    presenter.submitComment(dynamic, replied, text)
                }
            })
            // The hint names the member being answered, or is empty for a comment on the dynamic
            // itself.
            showWithHint(replied?.commentInfo?.commentMemberName ?: "")
        }
    }

    override fun showDynamic(dynamic: DynamicEntity) {
        this.dynamic = dynamic
        tvDetailName.text = dynamic.memberInfo.name
        tvDetailContent.text = dynamic.contentInfo.content
        showLikeInfo()
        // Only the author sees delete; everyone else sees block.
        val mine = dynamic.memberInfo.sid == mySid()
        tvDetailDelete.visibility = if (mine) View.VISIBLE else View.GONE
        tvDetailBlock.visibility = if (mine) View.GONE else View.VISIBLE
        // The comments arrive with the dynamic. The empty totalMsg means no delete event is
        // posted.
        showComments(dynamic.commentInfoList, "")
    }

    private fun showLikeInfo() {
        val likeInfo = dynamic?.likeInfo ?: return
        // count fills the chosen string's format argument. For example, 3 likes not yet liked by
        // the user use dynamic_like with 3.
        tvDetailLike.text = getString(if (likeInfo.liked) R.string.dynamic_liked else R.string.dynamic_like, likeInfo.count)
    }

    override fun showComments(comments: ArrayList<CommentInfo>?, totalMsg: String) {
        // A null list is treated as empty, so the counter shows 0.
        this.comments = comments ?: ArrayList()
        tvDetailComment.text = getString(R.string.dynamic_comment_count, this.comments.size)
        // Rows are rebuilt from scratch on each call, so repeated calls do not duplicate them.
        llDetailComments.removeAllViews()
        for (comment in this.comments) {
            val row = TextView(this)
            row.setPadding(0, 12, 0, 12)
            // A reply shows the author followed by the answered member, formatted through
            // dynamic_reply_re_sender_name. A plain comment shows only its author.
            val name = if (comment.beReplyedMemberName.isEmpty()) comment.commentMemberName
            else comment.commentMemberName + String.format(getString(R.string.dynamic_reply_re_sender_name), comment.beReplyedMemberName)
            row.text = "$name: ${comment.content}"
            // One's own comment is deleted with a tap; another's is answered.
            row.setOnClickListener {
                val section = DynamicCommentSection(comment, 0, 0)
                if (comment.commentMemberSid == mySid()) presenter.deleteComment(section) else showReplyDialog(section)
            }
            llDetailComments.addView(row)
        }
        // totalMsg names the comment that was deleted, when the list comes back from a delete.
        if (totalMsg.isNotEmpty()) {
            // commentCount is the size of the list just shown. For example, 4 after one of five
            // comments was removed.
            val data = hashMapOf<String, Any>("commentObjectId" to totalMsg, "commentCount" to this.comments.size)
            EventBus.getDefault().post(DynamicEvent("delete_dynamic_item_action_comment", position, data, objectId))
        }
    }

    override fun onLiked() {
        val dynamic = dynamic ?: return
        // Raises the local count by one without reloading, so 3 becomes 4 with liked true. The
        // list learns of it through the like event.
        this.dynamic = dynamic.copy(likeInfo = dynamic.likeInfo.copy(count = dynamic.likeInfo.count + 1, liked = true))
        showLikeInfo()
        EventBus.getDefault().post(DynamicEvent("refresh_dynamic_item_action_like", position, objectId))
    }

    override fun onLikeCancelled() {
        val dynamic = dynamic ?: return
        // The reverse of onLiked: 4 becomes 3 with liked false.
        this.dynamic = dynamic.copy(likeInfo = dynamic.likeInfo.copy(count = dynamic.likeInfo.count - 1, liked = false))
        showLikeInfo()
        EventBus.getDefault().post(DynamicEvent("refresh_dynamic_item_action_cancel_like", position, objectId))
    }

    override fun onCommentSubmitted(replied: DynamicCommentSection?, submittedComment: CommentInfo, response: DynamicCommentResponse) {
        replyDialog?.dismiss()
        // The new comment is appended locally and the whole list redrawn. The server response is
        // forwarded in the event.
        comments.add(submittedComment)
        showComments(comments, "")
        EventBus.getDefault().post(DynamicEvent("refresh_dynamic_item_action_comment", position, response, objectId))
    }

    override fun onCommentRejected() {
        // Shows the auth dialog on the activity's fragmentManager; the reply dialog is left open.
        AuthDialogFragment.newInstance().show(fragmentManager, AuthDialogFragment::class.java.simpleName)
    }

    override fun onMemberBlocked() {
        // Closes the screen without posting any event.
        finish()
    }

    override fun onDynamicDeleted() {
        // Posts the delete event first, so it goes out before the screen closes.
        EventBus.getDefault().post(DynamicEvent("rmq_action_rmq_delete_item", position, objectId))
        finish()
    }

    override fun onDynamicGone() {
        // Closes without posting an event, unlike onDynamicDeleted.
        finish()
    }

    // Nothing on this screen asks the presenter for the poster (it has no share view), so this stays empty.
    override fun showSharePoster(checkSharePoster: CheckSharePoster, dynamic: DynamicEntity) {
    }

    /**
     * All three show and hide pairs below use the same loading dialog.
     */
    override fun showProgress() = showLoadingDialog()

    override fun hideProgress() = hideLoadingDialog()

    override fun showDeleteProgress() = showLoadingDialog()

    override fun hideDeleteProgress() = hideLoadingDialog()

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = hideLoadingDialog()
}
