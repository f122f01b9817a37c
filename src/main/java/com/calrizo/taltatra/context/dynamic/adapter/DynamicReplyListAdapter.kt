/*
 * Renders each comment of a feed entry as one line of text made of the commenter's name, an
 * optional replied-to name and the content, and also hands the full CommentInfo to the custom text
 * view. The text view is registered for both clicks and long presses, which DynamicListAdapter
 * turns into its reply callback and a clipboard copy.
 */
package com.calrizo.taltatra.context.dynamic.adapter

import android.content.Context
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.entity.CommentInfo
import com.calrizo.taltatra.widget.emojitextview.AisenReplyTextView

class DynamicReplyListAdapter(data: MutableList<CommentInfo>, private val context: Context) : BaseQuickAdapter<CommentInfo, BaseViewHolder>(R.layout.dynamic_reply_item, data) {
    override fun convert(helper: BaseViewHolder, item: CommentInfo?) {
        // A null item or empty content leaves the row as it is, setting no text and no listeners.
        if (item != null && !TextUtils.isEmpty(item.content)) {
            val replyTextView = helper.getView<AisenReplyTextView>(R.id.replyTextView)
            helper.addOnClickListener(R.id.replyTextView)
                    .addOnLongClickListener(R.id.replyTextView)

            val builder = StringBuilder()
            // Without a commenter name, the text view is cleared.
            if (!TextUtils.isEmpty(item.commentMemberName)) {
                val repliedMemberName = item.beReplyedMemberName
                builder.append(item.commentMemberName)
                if (!TextUtils.isEmpty(repliedMemberName)) {
                    // The replied-to name is placed through a localized format string between the
                    // commenter and the colon, giving the commenter, the formatted reply part,
                    // then ": " and the content.
                    val replyName = String.format(context.getString(R.string.dynamic_reply_re_sender_name), repliedMemberName)
                    builder.append(replyName)
                }
                builder.append(": ${item.content}")
                // The whole CommentInfo is passed to the view before the built text is set.
                replyTextView.setReplyList(item)
                replyTextView.setContent(builder.toString())
            } else {
                replyTextView.setContent("")
            }
        }


    }
}
