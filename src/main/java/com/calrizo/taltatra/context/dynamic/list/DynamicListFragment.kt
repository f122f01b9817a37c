/*
 * Shows a pull-to-refresh, paged list of dynamic entries and handles every tap, long press and
 * event-bus message for them. initListener registers with EventBus, wires the SwipeRefreshLayout
 * and builds the adapter. performLazyLoad then calls autoRefresh, which asks the presenter for the
 * first page. onLoadMoreRequested asks for later pages with the same orderType, pageSize and
 * viewSid. The presenter answers through the contract View methods, which replace, append, patch
 * or remove adapter rows by position. Like, dislike and comment changes are applied here by
 * copying the entity and passing the copy back to the adapter.
 */
package com.calrizo.taltatra.context.dynamic.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.bean.CheckSharePoster
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.auth.AuthActivity
import com.calrizo.taltatra.context.base.MvpBaseFragment
import com.calrizo.taltatra.context.dialog.reply.IReplySave
import com.calrizo.taltatra.context.dialog.reply.ReplyDialog
import com.calrizo.taltatra.context.dynamic.adapter.DynamicListAdapter
import com.calrizo.taltatra.context.dynamic.detail.DynamicDetailActivity
import com.calrizo.taltatra.context.headline.detail.IndustryDetailActivity
import com.calrizo.taltatra.context.mypush.MyPushActivity
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity
import com.calrizo.taltatra.context.seekhelp.SeekHelpDetailActivity
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity
import com.calrizo.taltatra.dto.DynamicCommentResponse
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.entity.CommentInfo
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.entity.DynamicMemberInfo
import com.calrizo.taltatra.eventbusbean.AddMessageBoardEvent
import com.calrizo.taltatra.eventbusbean.DynamicEvent
import com.calrizo.taltatra.http.Callback
import com.calrizo.taltatra.http.TaskManager
import com.calrizo.taltatra.http.grpc.GrpcController
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity
import com.calrizo.taltatra.share.ShareDynamicMenu
import com.calrizo.taltatra.share.ShareParamEntity
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.DeviceUitl
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.Button
import com.calrizo.taltatra.view.MLoadMoreView
import com.calrizo.taltatra.view.TextView
import com.calrizo.taltatra.view.WebViewActWithTitle
import com.calrizo.taltatra.view.popwindow.CustomPopWindow
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_dynamic_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Acts as both the refresh listener and the load-more listener. The swipe gesture and the adapter
 * footer therefore both end in presenter.loadDynamics, and differ only in the boolean passed
 * second.
 */
class DynamicListFragment : MvpBaseFragment<DynamicListContract.Presenter>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    DynamicListContract.View {
    /**
     * Created in initRecyclerView. Every View callback and event handler below reads it, so none
     * of them may run before that method.
     */
    lateinit var adapter: DynamicListAdapter
    /**
     * Stays 0 when the arguments carry no "orderType" key, because Bundle.getInt returns 0 for a
     * missing key. It is passed unchanged to every load request.
     */
    private var orderType = 0
    /**
     * Empty means the list is not tied to one user. A non-empty value puts the adapter in
     * content-only mode and is sent with every load request.
     */
    private var viewSid = ""
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach. While
     * it is null, onRegulatorSelected does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Built once by createPopWindow and reused for every dislike tap. Its three button listeners
     * are reassigned on each show, so they act on the entity and position of the latest tap.
     */
    private var popWindow: CustomPopWindow? = null

    /**
     * A new ReplyDialog is assigned on each comment tap or reply tap. onReplySucceeded dismisses
     * whichever dialog was created last.
     */
    private lateinit var replyDialog: ReplyDialog

    /**
     * Lazy because it needs a context. It is computed on the first load and then stays fixed for
     * the life of the fragment.
     */
    private val pageSize by lazy { DensityUtil.getPageSize(context) }
    /**
     * Filled from the "userInfo" argument. When it is null, no profile header is added to the
     * list.
     */
    private var userInfo: Profile.UserInfo?  = null

    /**
     * Only chooses the layout that the base class inflates.
     */
    override fun initOnCreate() {
        layoutResId = R.layout.fragment_dynamic_list
    }

    /**
     * Shows the adapter footer in its loading state while a later page is requested.
     */
    override fun showLoadingFooter() {
        adapter.notifyLoadMoreToLoading()
    }

    override fun hideLoadingFooter() {
        adapter.loadMoreComplete()
    }

    /**
     * Passes the selection on to the host activity, or does nothing if no listener is attached.
     */
    override fun onRegulatorSelected(regulatorNumber: Int, regulatorUrl: String) {
        listener?.onRegulatorSelected(regulatorNumber, regulatorUrl)
    }

    /**
     * The EventBus registration here is undone in onDestroyView, so subscriptions live exactly as
     * long as the view.
     */
    override fun initListener() {
        super.initListener()
        EventBus.getDefault().register(this)
        refreshDynamicList.setColorSchemeResources(R.color.red_app)
        refreshDynamicList.setOnRefreshListener(this)
        initRecyclerView()
    }

    /**
     * 开启下拉刷新
     */
    private fun autoRefresh() {
        // A disabled layout means no refresh at all, not even a programmatic one.
        if (!refreshDynamicList.isEnabled) {
            return
        }
        // Skips the call while a refresh is already running, so a second request is not sent for
        // the same page.
        if (!refreshDynamicList.isRefreshing) {
            // Posted so that the spinner is set after the layout is ready. Setting isRefreshing
            // does not fire the refresh listener, which is why onRefresh is called by hand.
            refreshDynamicList.post {
                refreshDynamicList.isRefreshing = true
                onRefresh()
            }
        }
    }

    /**
     * 创建Pop弹窗
     */
    private fun createPopWindow() {
        // Inflated with a null root, so the XML root's size is ignored. The builder sets the size
        // to 232 by 162 dp, converted to pixels.
        if (popWindow == null) {
            val contentView = LayoutInflater.from(activity).inflate(R.layout.item_my_love_popup, null)
            //实例化CustomPopWindow
            popWindow = CustomPopWindow
                .PopupWindowBuilder(context)
                .size(DensityUtil.dip2px(activity, 232f), DensityUtil.dip2px(activity, 162f))
                .setView(contentView)
                //背景变暗
                .enableBackgroundDark(true)
                //背景变暗的透明度
                .setBgDarkAlpha(0.7f)
                .create()
        }
    }

    private fun addProfileHeader() {
        // Returns without adding a header when no profile was passed in the arguments.
        val userInfo = this.userInfo ?: return
        // Inflated against rvDynamicList with attachToRoot false, so layout params resolve for the
        // RecyclerView while the adapter adds the view itself.
        val headerView = layoutInflater.inflate(R.layout.desensitize_profile_header, rvDynamicList, false)
        val ivCover: ImageView = headerView.findViewById(R.id.ivCover)!!
        val ivFace: ImageView = headerView.findViewById(R.id.ivFace)!!
        val context = context
        // Images load only while the fragment has a context. The text fields below are filled
        // either way.
        if (context != null) {
            // The cover is scaled to screen width by 170 dp and center-cropped. The default shape
            // is shown while it loads and on error.
            GlideApp.with(context)
                .load(userInfo.cover)
                .override(DeviceUitl.getScreenWidth(), DensityUtil.dip2px(context, 170F))
                .centerCrop()
                .placeholder(R.drawable.default_background_shape)
                .error(R.drawable.default_background_shape)
                .into(ivCover)

            // The avatar gets 5 dp rounded corners and falls back to the default user icon.
            GlideApp.with(context)
                .load(userInfo.userface)
                .transform(RoundedCorners(DensityUtil.dip2px(context, 5F)))
                .placeholder(R.drawable.taltatra_default_user_icon)
                .error(R.drawable.taltatra_default_user_icon)
                .into(ivFace)
        }

        headerView.findViewById<TextView>(R.id.tvName)!!.text = userInfo.name
        // Title and company are joined with a slash, for example "Designer" and "Studio" give
        // "Designer/Studio".
        headerView.findViewById<TextView>(R.id.tvJob)!!.text = arrayOf(userInfo.title, userInfo.company).joinToString("/")
        headerView.findViewById<TextView>(R.id.tvCity)!!.text = userInfo.location
        headerView.findViewById<TextView>(R.id.tvInfo)!!.text = userInfo.industry

        // Added as a header, so it sits above the entries and is not part of adapter.data.
        adapter.addHeaderView(headerView)
    }

    private fun initRecyclerView() {
        // Starts with an empty list. Rows arrive later through showDynamicList on refresh and
        // setDynamicList on load-more.
        adapter = DynamicListAdapter(ArrayList())

        // Content-only mode applies whenever the list belongs to a specific user.
        if (!TextUtils.isEmpty(viewSid)) {
            adapter.setContentOnly(true)
        }
        rvDynamicList.layoutManager = LinearLayoutManager(context)
        rvDynamicList.adapter = adapter
        // Called after the adapter is attached, because the header is added through the adapter.
        addProfileHeader()
        adapter.setLoadMoreView(MLoadMoreView())
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the footer is
        // reached.
        adapter.setOnLoadMoreListener(this, rvDynamicList)
        // A row tap chooses by entity type. Type 1 opens DynamicDetailActivity with the same
        // extras as the content area. Type 16 opens MemberUpgradeActivity. Type 24 starts
        // AuthActivity through its own start method and yields null, so it is not launched twice.
        // Any other type does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // getItem returns null for an index outside the data, so taps on such positions are
            // ignored.
            if (item != null) {
                val intent = if (item.type == 1) {
                    val bundle = Bundle()
                    bundle.putInt("myDynamicsPosition", position)
                    bundle.putString("objectId", item.contentInfo.objectId)
                    bundle.putInt("id", item.contentInfo.id)
                    bundle.putInt("type", item.type)
                    Intent(activity, DynamicDetailActivity::class.java).putExtras(bundle)
                } else if (item.type == 16) {
                    Intent(activity, MemberUpgradeActivity::class.java)
                } else if (item.type == 24) {
                    // Casts the fragment's context to Activity, so this branch depends on the host
                    // being an Activity.
                    AuthActivity.start(context as Activity)
                    null
                } else {
                    null
                }
                if (intent != null) {
                    startActivityWithTransition(intent)
                }
            }
        }
        // 评论点击事件：点击自己的评论弹出操作，否则回复该评论
        adapter.setOnReplyViewClick { commentPosition, position ->
            activity?.let {
                // position indexes the entry and commentPosition indexes the comment inside its
                // commentInfoList.
                val entity = adapter.data[position]
                val comment = entity.commentInfoList[commentPosition]
                // Compares the comment author's sid with the signed-in user's sid. An own comment
                // goes to commentAction with code 2 and the comment index, and any other comment
                // opens a reply dialog.
                if (comment.commentMemberSid == TaltatraApplication.getInstance().userInfo.sid) {
                    presenter.commentAction(entity, position, commentPosition, 2)
                } else {
                    replyDialog = ReplyDialog(it)
                    replyDialog.setReplySaveListener(object : IReplySave {
                        override fun onReply(text: String) {
                            presenter.reply(entity, position, commentPosition, text)
                        }
                    })
                    // The hint shows the text of the comment being answered.
                    replyDialog.showWithHint(entity.commentInfoList[commentPosition].content)
                }

            }

        }
        // Each branch either returns an Intent, which is started at the end with
        // startActivityWithTransition, or handles the tap itself and returns null.
        adapter.setOnItemChildClickListener { _, view, position ->
            val entity = adapter.data[position]
            val forwardInfo = entity.forwardInfo
            val intent: Intent? = when (view.id) {
                // Uses the same extras as a type-1 row tap: list position, objectId, id and type.
                R.id.dynamicContentLayout -> {
                    val bundle = Bundle()
                    bundle.putInt("myDynamicsPosition", position)
                    bundle.putString("objectId", entity.contentInfo.objectId)
                    bundle.putInt("id", entity.contentInfo.id)
                    bundle.putInt("type", entity.type)
                    Intent(activity, DynamicDetailActivity::class.java).putExtras(bundle)
                }
                // Logs an analytics event, then opens the author's resume directly. The branch
                // yields null, so nothing else is started.
                R.id.ivMyDynamicsUserHeader -> {
                    MobclickAgent.onEvent(context, "renmai_avartar")
                    val activity = activity
                    if (activity != null) {
                        val memberInfo = adapter.getItem(position)?.memberInfo
                        if (memberInfo != null) {
                            PreviewResumeActivity.startWithSid(activity, memberInfo.sid, memberInfo.name, memberInfo.userFace)
                        }
                    }
                    null

                }
                // Uses the same extras as the content area, plus needScrollCommentPosition set to
                // true.
                R.id.viewMoreReplyLayout -> {
                    val bundle = Bundle()
                    bundle.putInt("myDynamicsPosition", position)
                    bundle.putString("objectId", entity.contentInfo.objectId)
                    bundle.putInt("id", entity.contentInfo.id)
                    bundle.putInt("type", entity.type)
                    bundle.putBoolean("needScrollCommentPosition", true)
                    Intent(activity, DynamicDetailActivity::class.java).putExtras(bundle)
                }
                // If the entry is already disliked, the dislike is cancelled. If it is neither
                // liked nor disliked, the three-reason popup opens. If it is liked but not
                // disliked, the tap does nothing.
                R.id.tvMyDynamicsDislike -> {
                    if (!entity.likeInfo.disliked) {
                        if (!entity.likeInfo.liked) {
                            createPopWindow()
                            popWindow?.run {
                                // Anchored under the tapped view with a 23 dp horizontal offset.
                                showAsDropDown(view, DensityUtil.dip2px(activity, 23f))
                                val btnPopupAction1 =
                                    contentView.findViewById<Button>(R.id.btnPopupAction1)!!
                                val btnPopupAction2 =
                                    contentView.findViewById<Button>(R.id.btnPopupAction2)!!
                                val btnPopupAction3 =
                                    contentView.findViewById<Button>(R.id.btnPopupAction3)!!
                                // The reasons 1, 2 and 3 go to onPopupActionSelected, which also
                                // closes the popup.
                                btnPopupAction1.setOnClickListener { onPopupActionSelected(1, entity, position) }
                                btnPopupAction2.setOnClickListener { onPopupActionSelected(2, entity, position) }
                                btnPopupAction3.setOnClickListener { onPopupActionSelected(3, entity, position) }
                            }

                        }
                    } else {
                        presenter.cancelDislike(entity, position)
                    }
                    null
                }
                R.id.ivDeleteMyDynamic -> {
                    // Deletes through gRPC directly instead of the presenter. The row is removed
                    // only when the call succeeds.
                    deleteDynamicEntity(position, entity)
                    null
                }
                R.id.dynamicLikeLayout -> {
                    // If liked, the like is cancelled. If neither liked nor disliked, a like is
                    // added. If only disliked, nothing happens, so like and dislike never both
                    // start from here.
                    if (entity.likeInfo.liked) {
                        presenter.cancelLike(entity, position)
                    } else if (!entity.likeInfo.disliked) {
                        presenter.like(entity, position)
                    }
                    null
                }
                R.id.dynamicCommentLayout -> {
                    // Replies to the entry itself, not to one of its comments.
                    showReplyDialog(position, entity)
                    null
                }
                // The "more" button (types 1 and 26) opens the share menu once the poster is checked.
                R.id.dynamicMoreLayout -> {
                    // The presenter checks the poster and later calls shareDynamic with the
                    // result.
                    presenter.checkSharePoster(entity)
                    null
                }

                // The group id is carried in forwardInfo.forwardKey.
                R.id.tvDynamicGroup ->{ // 进入群聊天窗口
                    // Started here, and the branch yields null so the common start below is
                    // skipped.
                    val intent=Intent(context, CircleDetailActivity::class.java)
                    intent.putExtra("circleId", entity.forwardInfo.forwardKey)
                    startActivityWithTransition(intent)
                    null
                }
                // forwardType 105 opens IndustryDetailActivity with the board id, object id,
                // title, url and the type string "toutiao". forwardType 100 opens
                // WebViewActWithTitle on forwardKey. Any other type does nothing.
                R.id.viewDetailTv -> {
                    // 进入资讯详情页面
                    when(forwardInfo.forwardType) {
                        105->{
                            activity
                            val intent=Intent(context, IndustryDetailActivity::class.java)
                            intent.putExtra("noticeId",forwardInfo.messageBoardId)
                            intent.putExtra("noticeObjectId",forwardInfo.messageBoardObjectId)
                            intent.putExtra("title",forwardInfo.content)
                            intent.putExtra("url",forwardInfo.forwardKey)
                            intent.putExtra("type","toutiao")
                            intent

                        }
                        100->{
                            val intent=Intent(context, WebViewActWithTitle::class.java)
                            intent.putExtra("url",forwardInfo.forwardKey)
                            intent
                        }
                        else->{
                            null
                        }
                    }

                }
                // Opens the forwarded entry's detail. id and objectId come from forwardInfo, while
                // type is the outer entity's type.
                R.id.viewForwardTv -> {
                    val bundle = Bundle()
                    bundle.putInt("myDynamicsPosition", position)
                    // forwardInfo.forwardKey must hold a decimal integer. toInt throws
                    // NumberFormatException for anything else, including an empty string.
                    bundle.putInt("id", forwardInfo.forwardKey.toInt())
                    bundle.putString("objectId", forwardInfo.messageBoardObjectId)
                    bundle.putInt("type", entity.type)
                    Intent(activity, DynamicDetailActivity::class.java).putExtras(bundle)
                }
                // Opens MyPushActivity without extras.
                R.id.ivMyDynamicsForwardDelete -> {
                    Intent(activity, MyPushActivity::class.java)
                }
                R.id.dynamicSeekHelpLayout, R.id.dynamicSeekAnswerTv -> {
                    // Same rule as above: the help post id is parsed from forwardInfo.forwardKey and must
                    // be numeric.
                    SeekHelpDetailActivity.start(context, forwardInfo.forwardKey.toInt())
                    // SeekHelpDetailActivity is started by its own start method, so the branch
                    // yields null.
                    null
                }
                else -> null
            }
            // Only branches that produced an Intent reach this launch.
            if (intent != null) {
                startActivityWithTransition(intent)
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            // Acts only on the user's own entries of type 1 or 26. It returns true to consume the
            // press, and false otherwise so the press falls through.
            if (entity != null && (entity.type == 1 || entity.type == 26)
                && entity.memberInfo.sid == TaltatraApplication.getInstance().userInfo.sid) {
                // Comment index -1 and action code 1 mark an action on the whole entry, as opposed
                // to code 2 with a real comment index from the comment tap.
                presenter.commentAction(entity, position, -1, 1)
                return@setOnItemLongClickListener true
            }
            false
        }
        // Only the content area and the forward text are handled. handled stays false for every
        // other view, so those presses are not consumed.
        adapter.setOnItemChildLongClickListener { _, view, position ->
            val entity = adapter.data[position]
            var handled = false
            when (view.id) {
                R.id.dynamicContentLayout -> {
                    presenter.onContentLongClick(entity)
                    handled = true
                }
                R.id.viewForwardTv -> {
                    presenter.onForwardLongClick(entity)
                    handled = true
                }
            }

            handled
        }
    }

    /**
     * Opens a fresh dialog with an empty hint. Comment index -1 tells the presenter the reply
     * targets the entry, not a comment.
     */
    private fun showReplyDialog(position: Int, dynamicEntity: DynamicEntity) {
        activity?.let {
            replyDialog = ReplyDialog(it)
            replyDialog.setReplySaveListener(object : IReplySave {
                override fun onReply(text: String) {
                    presenter.reply(dynamicEntity, position, -1, text)
                }
            })
            replyDialog.showWithHint("")
        }
    }

    /**
     * The choice is forwarded before the popup is dismissed. Dismissing does not depend on what
     * the presenter does.
     */
    private fun onPopupActionSelected(reason: Int, dynamicEntity: DynamicEntity, position: Int) {
        presenter.onPopupAction(reason, dynamicEntity, position)
        popWindow?.dissmiss()
    }

    /**
     * The callback is registered under requestId before deleteDynamic is sent, so the response
     * always finds a handler. On success, the entry at the position captured when the item was
     * tapped is removed from the list.
     */
    private fun deleteDynamicEntity(position: Int, dynamicEntity: DynamicEntity) {
        val grpcController = GrpcController()
        val requestId = TaskManager.nextRequestId()
        TaskManager.getInstance().addCallback(object : Callback<Any> {
            override fun onFailure(type: Int, msg: String) {
                // Shows the failure message from the callback as a toast. The list is left
                // unchanged.
                ToastUtil.showToast(context, msg)
            }

            override fun onSuccess(type: Int, result: Any) {
                removeDynamic(position)
            }
        }, requestId)
        grpcController.deleteDynamic(requestId, dynamicEntity.contentInfo.objectId, dynamicEntity.type)
    }

    override fun createPresenter(): DynamicListContract.Presenter {
        // The presenter gets the host activity and this fragment as its View.
        return DynamicListContract.Presenter(activity, this)
    }


    override fun stopRefresh() {
        // Stops the spinner without changing the list.
        refreshDynamicList.isRefreshing = false
    }

    /**
     * Appends a page from load-more after the rows already shown.
     */
    override fun setDynamicList(items: MutableList<DynamicEntity>) {
        adapter.addData(items)
    }

    override fun showDynamicList(items: MutableList<DynamicEntity>) {
        // A refresh result: the spinner stops, and the whole list is replaced with the first page.
        refreshDynamicList.isRefreshing = false
        adapter.setNewData(items)
    }

    override fun removeDynamic(position: Int) {
        // Removes by adapter data index. This is the position captured when the delete was
        // requested.
        adapter.remove(position)
    }

    override fun showLoading() {
        showDefaultDialog()
    }

    override fun hideLoading() {
        dismissDialog()
    }

    override fun resetList() {
        // Marks that there are no more pages, so the footer stops requesting new pages.
        adapter.loadMoreEnd()
    }

    override fun updateDynamic(position: Int, dynamicEntity: DynamicEntity) {
        // Replaces the row at the index with the presenter's entity as given.
        adapter.setData(position, dynamicEntity)
    }

    override fun cancelLike(position: Int) {
        // A DynamicMemberInfo is built for the signed-in user, but only its sid is used to find
        // that user's entries to remove.
        val item = adapter.getItem(position)
        if (item != null) {
            val likeInfo = item.likeInfo
            val memberInfo = DynamicMemberInfo(
                TaltatraApplication.getInstance().userInfo.accountType,
                TaltatraApplication.getInstance().userInfo.company,
                TaltatraApplication.getInstance().userInfo.name,
                TaltatraApplication.getInstance().userInfo.sid,
                TaltatraApplication.getInstance().userInfo.title,
                false,
                TaltatraApplication.getInstance().userInfo.userface)
            // The current user is taken off the member list before the entity is copied.
            likeInfo.memberInfoList.removeAll { it.sid == memberInfo.sid }
            // A data-class copy is shallow, so the edited memberInfoList is the same list object
            // as before. The count drops by one, for example from 5 to 4.
            val newEntity = item.copy(
                likeInfo = likeInfo.copy(count = likeInfo.count - 1, liked = false, memberInfoList = likeInfo.memberInfoList))
            adapter.updateLikeInfo(position, newEntity)
        }
    }

    override fun updateDislikeCount(position: Int, dislikedCount: Int) {
        // Takes the server's disliked count as is and marks the entry disliked, unlike
        // cancelDislike, which subtracts one locally.
        val item = adapter.getItem(position)
        if (item != null) {
            val likeInfo = item.likeInfo
            val newEntity = item.copy(
                likeInfo = likeInfo.copy(dislikedCount = dislikedCount, disliked = true, memberInfoList = likeInfo.memberInfoList))
            adapter.updateLikeInfo(position, newEntity)
        }
    }

    override fun onRefresh() {
        // true asks for the first page. The result comes back through showDynamicList.
        presenter.loadDynamics(orderType, true, pageSize, viewSid)
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun onLoadMoreRequested() {
        // false asks for the next page. The result comes back through setDynamicList, or resetList
        // when the list ends.
        presenter.loadDynamics(orderType, false, pageSize, viewSid)
    }

    override fun cancelDislike(position: Int) {
        // Subtracts one from the disliked count, for example from 2 to 1, and clears disliked.
        // liked and count are left as they were.
        val item = adapter.getItem(position)
        if (item != null) {
            val likeInfo = item.likeInfo
            val newEntity = item.copy(
                likeInfo = likeInfo.copy(
                    dislikedCount = likeInfo.dislikedCount - 1,
                    disliked = false,
                    memberInfoList = likeInfo.memberInfoList))
            adapter.updateLikeInfo(position, newEntity)
        }
    }

    override fun like(position: Int) {
        // Adds the signed-in user to the like list and raises the count by one, for example from 3
        // to 4. Existing entries are not checked, so a repeated call adds a second copy of the
        // user.
        val item = adapter.getItem(position)
        if (item != null) {
            val likeInfo = item.likeInfo
            val memberInfo = DynamicMemberInfo(
                TaltatraApplication.getInstance().userInfo.accountType,
                TaltatraApplication.getInstance().userInfo.company,
                TaltatraApplication.getInstance().userInfo.name,
                TaltatraApplication.getInstance().userInfo.sid,
                TaltatraApplication.getInstance().userInfo.title,
                false,
                TaltatraApplication.getInstance().userInfo.userface)
            likeInfo.memberInfoList.add(memberInfo)
            val newEntity = item.copy(
                likeInfo = likeInfo.copy(count = likeInfo.count + 1, liked = true, memberInfoList = likeInfo.memberInfoList))
            adapter.updateLikeInfo(position, newEntity)
        }
    }

    override fun onReplySucceeded(position: Int, dynamicEntity: DynamicEntity) {
        // Dismisses the dialog opened last, then replaces the row with the entity the presenter
        // returned.
        replyDialog.dismiss()
        adapter.setData(position, dynamicEntity)
    }

    override fun performLazyLoad(): Boolean {
        // Starts the first refresh when the base class performs its lazy load, then returns the
        // base result.
        autoRefresh()
        return super.performLazyLoad()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps any listener already set, and takes the host only if it implements the interface.
        if (listener == null && context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments are read before the base class creates the view, so viewSid and userInfo
        // are set before the adapter and header are built. getString with a default gives "" when
        // viewSid is missing.
        arguments?.run {
            orderType = getInt("orderType")
            viewSid = getString("viewSid", "")
            // The cast runs only when the key is present. createWithUser stores the key only for a
            // non-null profile.
            if (containsKey("userInfo")) {
                userInfo = getSerializable("userInfo") as Profile.UserInfo
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initListener.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Stops callbacks to the host once the fragment is detached.
        listener = null
    }

    /**
     * Prefers the entity returned with the poster check and falls back to the entity that was
     * tapped. The title is the entry text cut to 50 characters, so a text of 80 characters keeps
     * its first 50. The forward text is used only when the title is empty; otherwise content
     * becomes the title. The summary is content, or the title if content is empty. The thumbnail
     * is the first picture's thumbnail, or the author's face.
     */
    override fun shareDynamic(checkSharePoster: CheckSharePoster, originDynamicEntity: DynamicEntity) {
        MobclickAgent.onEvent(context, "renmai_share")
        val dynamicEntity = checkSharePoster.data ?: originDynamicEntity
        val contentInfo = dynamicEntity.contentInfo
        val forwardInfo = dynamicEntity.forwardInfo
        var title = contentInfo.content
        val memberInfo = dynamicEntity.memberInfo
        if (!TextUtils.isEmpty(title) && title.length > 50) {
            title = title.substring(0, 50)
        }
        var content = forwardInfo.content
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            content = title
        }
        var summary = content
        if (TextUtils.isEmpty(summary)) {
            summary = title
        }
        var metaUrl = ""
        if (dynamicEntity.pictureInfoList.size > 0) {
            metaUrl = dynamicEntity.pictureInfoList[0].thumbnailPicUrl
        }
        if (TextUtils.isEmpty(metaUrl)) {
            metaUrl = dynamicEntity.memberInfo.userFace
        }
        val shareParamEntity = ShareParamEntity.Builder()
            .setTitle(title).setDesc(summary).setText(content).setThumbUrl(metaUrl).build()
        // The menu is shown only while the fragment is attached to an activity.
        activity?.let {
            val shareDynamicMenu = ShareDynamicMenu(it)
            shareDynamicMenu.showShareMenu(shareParamEntity, dynamicEntity, checkSharePoster.personalizedShare)
        }
    }

    /**
     * Dispatches on the action string. Each branch scans adapter.data for the first entry whose
     * objectId matches, updates it and returns. The delete branch also requires a non-negative
     * position. The like, cancel-like and delete branches match against event.data, while both
     * comment branches match against event.objectId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(dynamicEvent: DynamicEvent) {
        if (dynamicEvent.position >= 0 && dynamicEvent.action == "rmq_action_rmq_delete_item") {
            val items = adapter.data
            for (i in items.indices) {
                if (items[i].contentInfo.objectId == dynamicEvent.data) {
                    adapter.remove(i)
                    return
                }
            }
        } else if (dynamicEvent.action == "refresh_dynamic_item_action_like") {
            val items = adapter.data
            for (i in items.indices) {
                if (items[i].contentInfo.objectId == dynamicEvent.data) {
                    // Reuses the View methods, so likes from other screens update this list the
                    // same way local taps do.
                    like(i)
                    return
                }
            }
        } else if (dynamicEvent.action == "refresh_dynamic_item_action_cancel_like") {
            val items = adapter.data
            for (i in items.indices) {
                if (items[i].contentInfo.objectId == dynamicEvent.data) {
                    cancelLike(i)
                    return
                }
            }
        } else if (dynamicEvent.action == "refresh_dynamic_item_action_comment") {
            val items = adapter.data
            // data must be a DynamicCommentResponse here. Its comment list and count replace the
            // entry's own.
            val dynamicCommentResponse = dynamicEvent.data as DynamicCommentResponse
            for (i in items.indices) {
                val item = items[i]
                if (item.contentInfo.objectId == dynamicEvent.objectId) {
                    val messageBoardCount = dynamicCommentResponse.commentCount
                    val dynamicMessageBoardEntities = dynamicCommentResponse.commentList
                    val newEntity = item.copy(commentInfoList = dynamicMessageBoardEntities, commentCount = messageBoardCount)
                    adapter.setData(i, newEntity)
                    return
                }
            }
        } else if (dynamicEvent.action == "delete_dynamic_item_action_comment") {
            val items = adapter.data
            // data must be a map with "commentObjectId" and an Int "commentCount".
            val map = dynamicEvent.data as HashMap<String, Any>
            val commentObjectId = map["commentObjectId"]
            val commentCount = map["commentCount"] as Int
            for (i in items.indices) {
                val item = items[i]
                if (item.contentInfo.objectId == dynamicEvent.objectId) {
                    // Removes every matching comment in place from the entry's list. The copy
                    // below shares that list and only takes the new count.
                    val itemMessageBoardEntityIterator: MutableIterator<CommentInfo> =
                        item.commentInfoList.iterator()
                    while (itemMessageBoardEntityIterator.hasNext()) {
                        if (commentObjectId == itemMessageBoardEntityIterator.next().objectId) {
                            itemMessageBoardEntityIterator.remove()
                        }
                    }
                    val newEntity = item.copy(commentCount = commentCount)
                    adapter.setData(i, newEntity)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AddMessageBoardEvent) {
        // Puts a newly posted entry at the top of the data.
        adapter.addData(0, event.dynamicEntity)
    }

    interface OnFragmentInteractionListener {
        fun onRegulatorSelected(regulatorNumber: Int, regulatorUrl: String)
    }

    companion object {
        @JvmStatic
        fun createWithOrder(orderType: Int): DynamicListFragment {
            return DynamicListFragment().apply {
                arguments = Bundle().apply {
                    putInt("orderType", orderType)
                }
            }
        }

        @JvmStatic
        fun createWithUser(orderType: Int, viewSid: String, profile: Profile.UserInfo?): DynamicListFragment {
            return DynamicListFragment().apply {
                arguments = Bundle().apply {
                    putInt("orderType", orderType)
                    putString("viewSid", viewSid)
                    if (profile != null) {
                        putSerializable("userInfo", profile)
                    }
                }
            }
        }
    }
}
