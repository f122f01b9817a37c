/*
 * Renders a multi-type feed list in which each entry's view type selects one of seven layouts
 * registered in the init block. For every row, convert binds a shared header, then the part that
 * depends on the view type, then the time, location, action buttons and comments that all types
 * share, so later steps can overwrite text set earlier. The contentOnly flag, set through
 * setContentOnly, hides the header details and the like, forward and comment areas. Pictures and
 * replies are shown by nested DynamicPhotoListAdapter and DynamicReplyListAdapter instances
 * created on every bind, and reply clicks are passed out through replyViewOnClick with both the
 * reply index and the row position.
 */
package com.calrizo.taltatra.context.dynamic.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.relationship.SearchResultActivity
import com.calrizo.taltatra.context.room.ViewPhotoActivity
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.entity.PictureInfo
import com.calrizo.taltatra.utils.ContentUtil
import com.calrizo.taltatra.utils.DateUtil
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.widget.emojitextview.AisenRmqForwardTextView
import com.calrizo.taltatra.widget.emojitextview.AisenTextView

import java.util.Date

/**
 * Child views registered here with addOnClickListener or addOnLongClickListener report to the base
 * adapter's item-child listeners, so the hosting screen tells them apart by view id.
 */
class DynamicListAdapter(data: MutableList<DynamicEntity>) : BaseMultiItemQuickAdapter<DynamicEntity, BaseViewHolder>(data) {

    /**
     * Must be assigned, directly or through setOnReplyViewClick, before any reply child is
     * clicked, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var replyViewOnClick: (replyViewPosition: Int, itemPosition: Int) -> Unit
    /**
     * Read on every bind by bindHeader and bindCommonSection, so a change only shows on rows bound
     * after it.
     */
    private var contentOnly: Boolean = false
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Each key is the item type reported by an entity, and bindTypeSpecific has a branch for every
     * one of these seven keys.
     */
    init {
        addItemType(1, R.layout.item_footprint_type_photo)
        addItemType(2, R.layout.item_footprint_type_forward)
        addItemType(16, R.layout.item_footprint_type_rmq_forward)
        addItemType(24, R.layout.item_footprint_type_advertisement)
        addItemType(26, R.layout.item_footprint_type_seek_help)
        addItemType(27, R.layout.item_footprint_type_link)
        addItemType(102, R.layout.item_footprint_type_share)
    }

    private fun bindHeader(item: DynamicEntity, helper: BaseViewHolder) {
        // In content-only mode only the top divider is hidden, and avatar, name and badges are not
        // rebound.
        if (contentOnly) {
            helper.setGone(R.id.filterTopDivider, false)
        } else {
            //头像
            helper.getView<ImageView>(R.id.dynamicHeadImg)?.let {
                // An empty avatar URL skips the Glide load, so the image view keeps its current
                // drawable.
                if (!TextUtils.isEmpty(item.memberInfo.userFace)) {
                    GlideApp.with(mContext)
                        .load(item.memberInfo.userFace)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.icon_default_user)
                        .transform(RoundedCorners(DensityUtil.dip2px(mContext, 5f)))
                        .into(it)
                }
            }

            //身份标志
            val dynamicIdentifyImg = helper.getView<ImageView>(R.id.dynamicIdentifyImg)
            // identityType 1, 2 and 3 each pick their own badge drawable; any other value makes
            // the badge INVISIBLE, so it still keeps its space in the row.
            when (item.memberInfo.identityType) {
                1 -> {
                    dynamicIdentifyImg.visibility = View.VISIBLE
                    dynamicIdentifyImg.setImageResource(R.drawable.icon_rencard_student_identity)
                }
                2 -> {
                    dynamicIdentifyImg.visibility = View.VISIBLE
                    dynamicIdentifyImg.setImageResource(R.drawable.icon_rencard_job_changer_identity)
                }
                3 -> {
                    dynamicIdentifyImg.visibility = View.VISIBLE
                    dynamicIdentifyImg.setImageResource(R.drawable.icon_rencard_startup_identity)
                }
                else -> dynamicIdentifyImg.visibility = View.INVISIBLE
            }

            //公司/职位
            val compPos = listOf(item.memberInfo.company, item.memberInfo.title).joinToString("/")

            // filterTopDivider becomes a click target only outside content-only mode.
            helper.setText(R.id.dynamicHeaderNameTv, item.memberInfo.name)
                .setText(R.id.dynamicHeaderCompTv, compPos)
                .setVisible(R.id.dynamicHeadVipImg, item.memberInfo.isVip)
                .addOnClickListener(R.id.filterTopDivider)
        }
    }

    //绑定不同类型动态的特殊部分
    private fun bindTypeSpecific(item: DynamicEntity, helper: BaseViewHolder) {
        //私密标识
        helper.setVisible(R.id.dynamicPrivateImg, item.contentInfo.isPrivate)
        // itemViewType is the value the multi-item base adapter read from this entity, so the
        // branch matches the layout inflated for the row; the private mark above is set for every
        // type.
        when (helper.itemViewType) {
            1 -> bindPhotoItem(item, helper)
            2 -> bindForwardItem(item, helper)
            16 -> {
                //封面图
                helper.getView<ImageView>(R.id.dynamicRmqForwardImg)?.let {
                    // Only the first picture serves as the cover, loaded at its original URL.
                    if (item.pictureInfoList.isNotEmpty()) {
                        GlideApp.with(mContext).load(item.pictureInfoList[0].originalPicUrl).into(it)
                    }
                }

                helper.setText(R.id.rmqForwardContentTv, item.forwardInfo.content)
            }
            26 -> bindSeekHelpItem(item, helper)
            27 -> bindLinkItem(item, helper)
            // This runs after bindHeader, so for these rows the name and bare company set here
            // replace the header's name and "company/title" text.
            24 -> {
                helper.getView<ImageView>(R.id.advertisementImg)
                        ?.let {
                            if (item.pictureInfoList.isNotEmpty()) {
                                GlideApp.with(mContext)
                                        .load(item.pictureInfoList[0].originalPicUrl)
                                        .into(it)
                            }
                        }
                helper.setText(R.id.dynamicHeaderNameTv, item.memberInfo.name)
                        .setText(R.id.dynamicHeaderCompTv, item.memberInfo.company)
                        .setText(R.id.advertisementContentText, item.forwardInfo.content)
            }
            102 -> bindShareItem(item, helper)
        }
    }

    /**
     * Called last in convert, so the time line and action row it sets are never overwritten by the
     * other binders.
     */
    private fun bindCommonSection(item: DynamicEntity, helper: BaseViewHolder) {
        //时间 + 地址
        bindTimeAndLocation(item, helper)

        if (contentOnly) {
            helper.setGone(R.id.dynamicLikeForwardListView, false)
                    .setGone(R.id.dynamicReplyListView, false)
                    .setGone(R.id.viewMoreReplyLayout, false)
        } else {
            //点赞/转发/评论
            bindActionButtons(item, helper)

            //评论以及查看更多评论
            bindCommentList(item, helper)
        }
    }

    /** 分享内容 */
    private fun bindShareItem(item: DynamicEntity, helper: BaseViewHolder) {
        bindContentText(item, helper)
        // The image is set VISIBLE or GONE on every bind, because a recycled view may still carry
        // the other state.
        helper.getView<ImageView>(R.id.dynamicShareImg).let {
            if (!TextUtils.isEmpty(item.forwardInfo.shareImage)) {
                it.visibility = View.VISIBLE
                GlideApp.with(mContext)
                        .load(item.forwardInfo.shareImage)
                        .placeholder(R.drawable.icon_default_img)
                        .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                        .into(it)
            } else {
                it.visibility = View.GONE
            }
        }

        // forwardInfo.content is the text shown beneath the shared image; viewDetailTv is the
        // click target for opening it.
        helper.setText(R.id.sharePlantformTv, item.forwardInfo.content)
                .addOnClickListener(R.id.viewDetailTv)
    }
    /**
     * 评论列表以及查看更多评论
     */
    private fun bindCommentList(item: DynamicEntity, helper: BaseViewHolder) {
        // A fresh LinearLayoutManager and DynamicReplyListAdapter are attached on every bind, so a
        // recycled row never keeps the previous entry's replies or listeners.
        helper.getView<RecyclerView>(R.id.dynamicReplyListView).let { rv ->
            rv.visibility = if (item.commentInfoList.isEmpty()) View.GONE else View.VISIBLE
            rv.layoutManager = LinearLayoutManager(mContext)
            DynamicReplyListAdapter(item.commentInfoList, mContext).run {
                bindToRecyclerView(rv)
                // helper.adapterPosition is read when the click happens rather than when bound, so
                // it reflects rows inserted or removed above in the meantime.
                setOnItemChildClickListener { _, _, replyViewPosition ->
                    replyViewOnClick.invoke(replyViewPosition, helper.adapterPosition)
                }
                setOnItemChildLongClickListener { _, view, replyViewPosition ->
                    if (view.id == R.id.replyTextView) {
                        // A long press on the reply text copies only the comment content, without
                        // the name prefix, and returns true to consume the event; other child
                        // views return false.
                        ContentUtil.copyToClipboard(this@DynamicListAdapter.mContext, item.commentInfoList[replyViewPosition].content)
                        return@setOnItemChildLongClickListener true
                    }
                    return@setOnItemChildLongClickListener false
                }
            }

            // The more-comments row appears only above five comments: commentCount 6 shows it with
            // 6 formatted into its label, while 5 sets it GONE.
            helper.addOnClickListener(R.id.viewMoreReplyLayout)
                    .setGone(R.id.viewMoreReplyLayout, item.commentCount > 5)

            helper.setText(R.id.viewMoreReplyTv, String.format(mContext.getString(R.string.dynamic_list_see_more_comment), item.commentCount))
        }
    }

    /**
     * 查看转发的点击与长按（转发 & 链接类型动态）
     */
    private fun bindClickListeners(helper: BaseViewHolder) {
        // Shared by forward and link rows; both the click and the long press on this view reach
        // the base adapter's item-child listeners.
        helper.addOnClickListener(R.id.viewForwardTv)
                .addOnLongClickListener(R.id.viewForwardTv)
    }

    /**
     * 转发的内容及@成员
     */
    private fun bindForwardContent(item: DynamicEntity, helper: BaseViewHolder) {
        helper.getView<AisenRmqForwardTextView>(R.id.forwardContentTv).run {
            setAtMembers(item.forwardInfo.atMemberList)
            setContent(item.forwardInfo.content)
        }
    }

    private fun bindForwardItem(item: DynamicEntity, helper: BaseViewHolder) {
        //职位变动标签
        bindTagLabel(item, helper)

        //中间内容文本
        bindContentText(item, helper)

        //转发的内容
        bindForwardContent(item, helper)

        //图片列表
        val forwardPictures = item.forwardInfo.picList

        // Forwarded pictures come from forwardInfo.picList, and true selects the forward variants
        // of the multi-picture layouts.
        setupPhotoList(forwardPictures, helper.getView(R.id.tvDynamicPhotoList), true)

        //查看转发
        bindClickListeners(helper)
    }

    private fun bindLinkItem(item: DynamicEntity, helper: BaseViewHolder) {
        //中间内容文本
        bindContentText(item, helper)

        // The link image is set VISIBLE or GONE on every bind, since a recycled view may hold the
        // other state.
        helper.getView<ImageView>(R.id.linkContentImg).let {
            if (!TextUtils.isEmpty(item.forwardInfo.shareImage)) {
                it.visibility = View.VISIBLE
                GlideApp.with(mContext)
                        .load(item.forwardInfo.shareImage)
                        .placeholder(R.drawable.icon_default_img)
                        .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                        .into(it)
            } else {
                it.visibility = View.GONE
            }
        }

        helper.setText(R.id.linkUrl, item.forwardInfo.content)
                .addOnClickListener(R.id.copyTv)

        //查看转发
        bindClickListeners(helper)
    }

    private fun bindSeekHelpItem(item: DynamicEntity, helper: BaseViewHolder) {
        //中间内容文本
        bindContentText(item, helper)

        // The answer line is formatted with both counts but shown only when at least one is
        // non-zero; with both at zero it is INVISIBLE and still holds its space.
        helper.setText(R.id.dynamicSeekHelpTitleTv, item.forwardInfo.content)
                .setText(R.id.dynamicSeekHelpInfoTv, String.format(mContext.getString(R.string.dynamic_list_seek_help_answer_num), item.forwardInfo.answerCount, item.forwardInfo.assistCommentNum))
                .setVisible(R.id.dynamicSeekHelpInfoTv, item.forwardInfo.answerCount != 0 || item.forwardInfo.assistCommentNum != 0)
                .addOnClickListener(R.id.dynamicSeekAnswerTv)
                .addOnClickListener(R.id.dynamicSeekHelpLayout)
    }

    private fun bindPhotoItem(item: DynamicEntity, helper: BaseViewHolder) {
        //职位变动标签
        bindTagLabel(item, helper)

        //中间内容文本
        bindContentText(item, helper)

        val pictures = item.pictureInfoList
        // The entry's own pictures use the non-forward layouts.
        setupPhotoList(pictures, helper.getView(R.id.tvDynamicPhotoList), false)
    }

    /**
     * The grid is chosen by picture count: 1 uses one column and the single-picture layout, 2 or 4
     * use two columns, and any other count such as 3, 5 or 9 uses three. isForward only changes
     * the layout in the multi-column cases, and the column count is also passed on for cell
     * sizing.
     */
    private fun setupPhotoList(pictureInfo: ArrayList<PictureInfo>, tvDynamicPhotoList: RecyclerView, isForward: Boolean) {
        if (pictureInfo.isNotEmpty()) {
            tvDynamicPhotoList.visibility = View.VISIBLE

            val photoAdapter = when (pictureInfo.size) {
                1 -> {
                    tvDynamicPhotoList.layoutManager = GridLayoutManager(mContext, 1)
                    DynamicPhotoListAdapter(pictureInfo, mContext, R.layout.item_message_pic_onepic, 1)
                }

                2, 4 -> {
                    tvDynamicPhotoList.layoutManager = GridLayoutManager(mContext, 2)
                    DynamicPhotoListAdapter(pictureInfo, mContext, if (isForward) R.layout.item_message_forward_pic_fourpic else R.layout.item_message_pic_fourpic, 2)
                }
                else -> {
                    tvDynamicPhotoList.layoutManager = GridLayoutManager(mContext, 3)
                    DynamicPhotoListAdapter(pictureInfo, mContext, if (isForward) R.layout.item_message_forward_pic else R.layout.item_message_pic, 3)
                }
            }
            photoAdapter.bindToRecyclerView(tvDynamicPhotoList)
            photoAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tvDynamicImg) {
                    // Collects the original URL of every picture in the row, so the viewer gets
                    // the whole set and opens at the tapped index passed as "ID".
                    val middlePics = arrayOfNulls<CharSequence>(pictureInfo.size)
                    for ((pos, pic) in pictureInfo.withIndex()) {
                        middlePics[pos] = pic.originalPicUrl
                    }

                    // mContext is cast to Activity just below, so this adapter must be created
                    // with an Activity context.
                    val intent = Intent(mContext, ViewPhotoActivity::class.java)
                    intent.putExtra("ID", position)
                    intent.putExtra("middlePics", middlePics)
                    mContext.startActivity(intent)
                    (mContext as Activity).overridePendingTransition(R.anim.activity_alpha_enter, 0)
                }
            }
        } else {
            tvDynamicPhotoList.visibility = View.GONE
        }
    }

    /**
     * 绑定中间文本内容部分和@成员部分
     */
    private fun bindContentText(item: DynamicEntity, helper: BaseViewHolder) {
        helper.getView<AisenTextView>(R.id.dynamicContentTv).run {
            setAtMembers(item.contentInfo.atMemberList)
            setContent(item.contentInfo.content)
        }
        helper.addOnLongClickListener(R.id.dynamicContentLayout)
                .addOnClickListener(R.id.dynamicContentLayout)
    }

    /**
     * 发布时间 + 地址
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTimeAndLocation(item: DynamicEntity, helper: BaseViewHolder) {
        val pubTime = item.contentInfo.createdDate
        val location = item.contentInfo.address
        val createTime = Date(pubTime)
        //10位时间戳以秒为单位，换算成毫秒
        if (pubTime > 0 && pubTime.toString().length == 10) {
            // For example 1500000000 has ten digits and becomes 1500000000000, while a 13-digit
            // millisecond value is used unchanged.
            createTime.time = pubTime * 1000
        }
        val sendTime = DateUtil.formatDateTime(mContext, createTime)

        // The text starts with the formatted time, so the location appended after it can be
        // spanned on its own.
        val builder = SpannableStringBuilder(sendTime)

        if (!TextUtils.isEmpty(location)) {
            val locationText = " · $location"
            builder.append(locationText)

            // Example: time "3 min" and location "X" give "3 min · X", with the span running from
            // 5 to 9 and covering " · X".
            val spanStartPosition = sendTime.length
            val sendTimeLen = spanStartPosition + locationText.length
            // Tapping the location opens SearchResultActivity with the address as the "keyword"
            // extra.
            builder.setSpan(object : ClickableSpan(), View.OnClickListener {
                override fun onClick(widget: View) {
                    Intent(mContext, SearchResultActivity::class.java).run {
                        putExtra("keyword", item.contentInfo.address)
                        mContext.startActivity(this)
                    }
                }

                // The span keeps the default link paint but recolors it and removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = mContext.resources.getColor(R.color.connection)
                    ds.isUnderlineText = false
                }
            }, spanStartPosition, sendTimeLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        // LinkMovementMethod is what lets the ClickableSpan receive taps, and highlightColor 0
        // removes the tap highlight.
        helper.getView<TextView>(R.id.dynamicTimeTv).run {
            text = builder
            highlightColor = 0
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindActionButtons(item: DynamicEntity, helper: BaseViewHolder) {
        // This uses the entity's type field, not the view type: the more button is visible only
        // for types 1 and 26 and INVISIBLE for all others.
        val showForward = item.type == 1 || item.type == 26
        // The count replaces the label only when the user has liked and the count is positive:
        // liked with 3 shows "3", not liked with 3 shows the label string.
        val likeText = if (item.likeInfo.liked && item.likeInfo.count > 0) item.likeInfo.count.toString() else mContext.getString(R.string.dynamic_rank)

        helper.setText(R.id.dynamicForwardText, if (item.likeInfo.forwardCount > 0) item.likeInfo.forwardCount.toString() else mContext.getString(R.string.dynamic_forward))
                .setText(R.id.dynamicLikeText, likeText)
                .setText(R.id.dynamicCommentText, if (item.commentCount > 0) item.commentCount.toString() else mContext.getString(R.string.dynamic_comment))
                .addOnClickListener(R.id.dynamicForwardLayout)
                .addOnClickListener(R.id.dynamicLikeLayout)
                .addOnClickListener(R.id.dynamicCommentLayout)
                .addOnClickListener(R.id.dynamicMoreLayout)
                .addOnClickListener(R.id.tvMyDynamicsDislike)
                .setVisible(R.id.dynamicMoreLayout, showForward)

        // Activated marks the user's own forward and like, which the layouts can draw as a
        // selected state.
        helper.getView<LinearLayout>(R.id.dynamicForwardLayout).isActivated = item.likeInfo.isForwarded
        helper.getView<LinearLayout>(R.id.dynamicLikeLayout).isActivated = item.likeInfo.liked

        // Each action disables the other's layout, text and icon, so from this row a liked entry
        // cannot be forwarded and a forwarded entry cannot be liked.
        helper.getView<LinearLayout>(R.id.dynamicForwardLayout).isEnabled = !item.likeInfo.liked
        helper.getView<LinearLayout>(R.id.dynamicLikeLayout).isEnabled = !item.likeInfo.isForwarded

        helper.getView<TextView>(R.id.dynamicForwardText).isEnabled = !item.likeInfo.liked
        helper.getView<TextView>(R.id.dynamicLikeText).isEnabled = !item.likeInfo.isForwarded

        helper.getView<ImageView>(R.id.dynamicForwardImg).isEnabled = !item.likeInfo.liked
        helper.getView<ImageView>(R.id.dynamicLikeImg).isEnabled = !item.likeInfo.isForwarded
    }

    /**
     * 中间动态博客职位变动标签
     */
    private fun bindTagLabel(item: DynamicEntity, helper: BaseViewHolder) {
        // The label is shown only when the promotion has a link; its title becomes the text and
        // the whole layout becomes a click target.
        if (!TextUtils.isEmpty(item.populariseInfo.link)) {
            helper.setText(R.id.moveTypeTextView, item.populariseInfo.title)
                    .setGone(R.id.jobChangeLayout, true)
                    .addOnClickListener(R.id.jobChangeLayout)
        } else {
            helper.setGone(R.id.jobChangeLayout, false)
        }
    }

    /**
     * The order matters: type-specific binding may overwrite header text, and the common section
     * sets the time line and action row last.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicEntity) {
        //Header
        bindHeader(item, helper)

        //不同类型动态的特殊部分
        bindTypeSpecific(item, helper)

        //通用部分
        bindCommonSection(item, helper)
    }

    /**
     * Rows already on screen keep their state until they are bound again.
     */
    fun setContentOnly(contentOnly: Boolean) {
        this.contentOnly = contentOnly
    }

    fun setOnReplyViewClick(replyViewOnClick: (replyViewPosition: Int, itemPosition: Int) -> Unit) {
        this@DynamicListAdapter.replyViewOnClick = replyViewOnClick
    }

    /**
     * Replaces the stored entity and rebinds only the action row of the visible item, so images
     * and reply lists are not reloaded.
     */
    fun updateLikeInfo(position: Int, dynamicEntity: DynamicEntity) {
        mData[position] = dynamicEntity
        // Data indexes are shifted by header views, e.g. with one header the entity at index 3 is
        // adapter position 4; if that row is off screen nothing is rebound and the new data shows
        // on its next bind.
        recyclerView.findViewHolderForAdapterPosition(position + headerLayoutCount)?.let {
            if (it is BaseViewHolder) {
                bindActionButtons(dynamicEntity, it)
            }
        }
    }

}
