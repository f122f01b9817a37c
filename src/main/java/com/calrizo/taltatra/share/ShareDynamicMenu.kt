/*
 * Shows a share sheet anchored to the bottom of the screen for one dynamic entity, with share
 * targets in a horizontal RecyclerView and taps dispatched by item type. showShareMenu must be
 * called to show it, because it sets the lateinit shareUtil and dynamicEntity that the tap
 * handlers and poster code read, and then fills the menu. When personalized, the poster item
 * inflates a detached layout and loads the avatar and then the QR image through Glide; two
 * BehaviorRelay flags mark each load, and once both are true showPoster draws the layout into
 * posterBitmap. Later taps share posterBitmap when it exists, saving it to a file first for in-app
 * targets, and dismiss recycles it and clears subscriptions.
 */
package com.calrizo.taltatra.share

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrizo.taltatra.R
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity
import com.calrizo.taltatra.entity.DynamicEntity
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.FileUtil
import com.calrizo.taltatra.utils.FileUtils
import com.calrizo.taltatra.utils.ShareUtil
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.Button
import com.calrizo.taltatra.view.SpacesItemDecoration
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.disposables.CompositeDisposable

@SuppressLint("InflateParams")
class ShareDynamicMenu(
        mContext: Context
) : Dialog(mContext, R.style.AlertDialogStyle) {
    /**
     * Built in showShareMenu from the ShareParamEntity; a tap that reaches it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var shareUtil: ShareUtil
    /**
     * Assigned in showShareMenu and read by fillShareView and both Glide loaders, so a poster run
     * needs showShareMenu to have been called first.
     */
    private lateinit var dynamicEntity: DynamicEntity
    /**
     * The link-based branches of onItemClick return without sharing or dismissing while this is
     * null.
     */
    private var shareParamEntity: ShareParamEntity? = null
    private var adapter: ShareDynamicMenuItemAdapter? = null
    /**
     * Detached poster layout inflated by fillShareView and replaced on each poster run; it is
     * never added to the window, only measured and drawn by captureView.
     */
    private var shareView: View? = null
    /**
     * A null value makes every share branch fall back to link sharing; dismiss recycles the bitmap
     * and resets this to null, so it lasts for one showing only.
     */
    private var posterBitmap: Bitmap? = null
    /**
     * Set to true when the avatar load finishes, whether it succeeded or failed;
     * createDefault(false) means .value already holds false before any accept.
     */
    private val avatarLoaded = BehaviorRelay.createDefault(false)
    /**
     * Set to true when the QR image load finishes, whether it succeeded or failed, so a failed QR
     * load still lets the poster render.
     */
    private val posterLoaded = BehaviorRelay.createDefault(false)
    /**
     * Holds the two relay subscriptions; cleared before each poster run and in dismiss.
     */
    private val disposables = CompositeDisposable()
    private val showApi: ShowApi by lazy {
        RetrofitService.createService(ShowApi::class.java)
    }

    // The pixel sizes are passed to measure() as exact MeasureSpecs
    private fun captureView(v: View): Bitmap {
        // Fixed poster size in dp, converted to pixels by DensityUtil.dip2px, so the bitmap size
        // depends on that conversion.
        val defaultWidth = 375F
        val defaultHeight = 600F
        val w = DensityUtil.dip2px(context, defaultWidth)
        val h = DensityUtil.dip2px(context, defaultHeight)
        v.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
        // ARGB_8888 takes 4 bytes per pixel, so a 750 x 1500 px poster holds 750 * 1500 * 4 =
        // 4,500,000 bytes.
        val bmp = Bitmap.createBitmap(
                w,
                h,
                Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bmp)
        // layout must follow measure so the detached view and its children get bounds before draw;
        // without it they would draw at zero size.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        v.draw(c)
        return bmp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_share_dynamic_menu)
        // Full width, height wrapping the content and gravity BOTTOM make the dialog a bottom
        // sheet; this runs after setContentView has set up the window.
        window?.attributes?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.gravity =
                    Gravity.BOTTOM
        }
        // Must run before bindListeners, since bindListeners reaches the adapter through ?. and
        // would quietly skip the item click listener if it were still null.
        initRecyclerView()
        bindListeners()
    }

    private fun bindListeners() {

        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        findViewById<Button>(R.id.btnCancelShareDynamic)!!.setOnClickListener {
            onCancelClick(it)
        }
        // Listener on the root layout that dismisses the dialog when a release lands above the
        // panel.
        findViewById<RelativeLayout>(R.id.llShareDynamicDialog)!!.setOnTouchListener { v, event ->
            onTouchOutside(v, event)
        }
    }

    private fun onTouchOutside(
            v: View,
            event: MotionEvent
    ): Boolean {
        val llShareDynamicPop =
                findViewById<LinearLayout>(R.id.llShareDynamicPop)!!
        // Compares the touch y with the panel's top; e.g. with top 800 px, a release at y 500
        // dismisses and one at y 900 does not.
        val height = llShareDynamicPop.top
        val y = event.y.toInt()
        if (event.action == MotionEvent.ACTION_UP) {
            if (y < height) {
                dismiss()
            }
        }
        // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP of the same
        // gesture reach this listener.
        return true
    }

    private fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) {
        // Reads the field adapter, not the parameter; position indexes the current list, which
        // shifts by one after showPoster inserts at index 0.
        val item = this.adapter!!.data[position]
        // Current milliseconds as the name, e.g. 1234567890123.jpg, so each save normally writes a
        // new file instead of overwriting.
        val fileName: String = System.currentTimeMillis().toString() + ".jpg"
        when (item.type) {
            ShareType.SHARE_WEI_XIN -> { // 微信

                // With no poster it shares the link that shareUtil was built with, otherwise it
                // shares the bitmap; passing false here and true in the next branch is the only
                // difference between the two items.
                if (FileUtil.isAppInstalled(context, "com.tencent.mm")) {
                    if (null == posterBitmap) {
                        shareUtil.shareToWechat(false)
                    } else {
                        shareUtil.shareBitmapToWechat(false, posterBitmap)
                    }
                } else {
                    ToastUtil.showToast("您还未安装微信")
                }
            }
            ShareType.SHARE_WEI_XIN_CIRCLE -> { // 朋友圈
                if (FileUtil.isAppInstalled(context, "com.tencent.mm")) {
                    if (null == posterBitmap) {
                        shareUtil.shareToWechat(true)
                    } else {
                        shareUtil.shareBitmapToWechat(true, posterBitmap)
                    }
                } else {
                    ToastUtil.showToast("您还未安装微信")
                }
            }
            ShareType.SHARE_DYNAMIC -> { // 发动态
                val saved: Boolean
                val imagePicArray = ArrayList<String>()
                if (null == posterBitmap) {
                    // Without share parameters the tap does nothing and the dialog stays open.
                    val shareParamEntity =
                            shareParamEntity ?: return
                    ShareUtil.shareToDynamic(
                            context,
                            shareParamEntity.text,
                            shareParamEntity.desc,
                            shareParamEntity.thumbUrl,
                            shareParamEntity.title,
                            shareParamEntity.imagePath
                    )
                } else {

                    // The file is written under FileUtils.SAVE_DIR, and the same SAVE_DIR +
                    // fileName string is passed on as the path, so the two must stay in step.
                    saved = FileUtils.saveBitmap(
                            context,
                            posterBitmap,
                            fileName,
                            FileUtils.SAVE_DIR
                    )
                    if (saved) {
                        val intent = Intent(
                                context,
                                AddMessageBoardActivity::class.java
                        )
                        // This target receives the path inside an ArrayList<String> under
                        // "sharePic", unlike the single String that the contact branch sends.
                        imagePicArray.add(FileUtils.SAVE_DIR + fileName)
                        intent.putExtra(
                                "sharePic",
                                imagePicArray
                        )
                        context.startActivity(intent)
                    } else {
                        // A failed save returns silently and keeps the dialog open.
                        return
                    }

                }
            }
            ShareType.SHARE_CONTACT -> { // 和聊朋友
                if (null == posterBitmap) {
                    val shareParamEntity = shareParamEntity ?: return
                    ShareUtil.shareToContacts(
                            context,
                            shareParamEntity.text,
                            shareParamEntity.title,
                            shareParamEntity.desc,
                            shareParamEntity.thumbUrl,
                            1
                    )
                } else {
                    val saved: Boolean = FileUtils.saveBitmap(
                            context,
                            posterBitmap,
                            fileName,
                            FileUtils.SAVE_DIR
                    )

                    if (saved) {
                        val intent = Intent(
                                context,
                                ToShareWithRecentContactsActivity::class.java
                        )
                        // A single path String, together with the actionType and type extras read
                        // by ToShareWithRecentContactsActivity.
                        intent.putExtra(
                                "toForwardPic",
                                FileUtils.SAVE_DIR + fileName
                        )
                        intent.putExtra("actionType", 0)
                        intent.putExtra("type", 9)
                        context.startActivity(intent)
                    } else {
                        // Unlike the dynamic branch, a failed save shows a toast; the dialog stays
                        // open in both cases.
                        ToastUtil.showToast("分享失败")
                        return
                    }
                }
            }
            // Serves both the poster item and the save item: with no poster it starts generation
            // and returns, keeping the dialog open to show the preview; with a poster it saves the
            // file.
            ShareType.SHARE_SAVE_PIC -> {
                if (null == posterBitmap) {
                    //生成海报
                    subscribeLoadState()
                    return
                } else {
                    val saved = FileUtils.saveBitmap(
                            context,
                            posterBitmap,
                            fileName,
                            FileUtils.SAVE_DIR
                    )
                    // A successful save falls through to dismiss below.
                    if (saved) {
                    } else {
                        return
                    }
                }
            }
            else -> {
                // Unknown types do nothing and leave the dialog open.
                return
            }
        }
        // Reached only after a share was started or the poster was saved; dismiss also recycles
        // posterBitmap.
        dismiss()
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    /**
     * Four fixed targets, plus the poster item at the front when personalized (five items). It
     * also hides the loading view and clears the poster preview, so a dialog shown again starts
     * without an old poster.
     */
    private fun populateMenuItems(personalizedShare: Boolean) {
        val menuItems = mutableListOf(
                ShareDynamicMenuItem(
                        "微信",
                        R.drawable.share_wechat,
                        ShareType.SHARE_WEI_XIN
                ),
                ShareDynamicMenuItem(
                        "朋友圈",
                        R.drawable.share_circle,
                        ShareType.SHARE_WEI_XIN_CIRCLE
                ),
                ShareDynamicMenuItem(
                        "和聊朋友",
                        R.drawable.share_rh_friends,
                        ShareType.SHARE_CONTACT
                ),
                ShareDynamicMenuItem(
                        "动态",

                        R.drawable.share_rh_label, ShareType.SHARE_DYNAMIC
                )
        )
        if (personalizedShare) menuItems.add(
                0,
                ShareDynamicMenuItem(
                        "生成海报",
                        R.drawable.poster_icon, ShareType.SHARE_SAVE_PIC
                )
        )
        // setNewData replaces the whole list, which drops any save item that showPoster added
        // earlier.
        adapter!!.setNewData(menuItems)
        findViewById<LinearLayout>(R.id.loadingLL)!!.visibility =
                View.GONE
        findViewById<ImageView>(R.id.ivDynamicPoster)!!.setImageDrawable(null)
        findViewById<ImageView>(R.id.ivDynamicPoster)!!.visibility = View.GONE
    }

    /**
     * BehaviorRelay replays its current value on subscribe, so each handler runs at once with the
     * stored flag and again on every later accept. A tap while loading is ignored, and each new
     * run resets the flags and replaces the previous pair of subscriptions.
     */
    private fun subscribeLoadState() {
        if (findViewById<LinearLayout>(R.id.loadingLL)!!.visibility == View.VISIBLE) return
        // Disposing the old pair first keeps a second run from leaving two handlers that would
        // each call showPoster.
        disposables.clear()
        // The reset happens before fillShareView starts the loads, so it cannot overwrite a true
        // from this run; subscribing after the loads start is fine because the relay replays the
        // latest value.
        avatarLoaded.accept(false)
        posterLoaded.accept(false)
        findViewById<LinearLayout>(R.id.loadingLL)!!.visibility =
                View.VISIBLE
        fillShareView()
        disposables.add(
                avatarLoaded.subscribe(
                        {
                            onAvatarLoaded(it)
                        },
                        {
                            onAvatarLoadError(it)
                        }
                )
        )

        disposables.add(
                posterLoaded.subscribe(
                        {
                            onPosterLoaded(it)
                        },
                        {
                            onPosterLoadError(it)
                        }
                )
        )
    }

    private fun onAvatarLoaded(it: Boolean) {
        // showPoster needs both flags true; since the avatar flag is set before the QR load
        // begins, the poster handler is normally the one that triggers it.
        if (posterLoaded.value == true) {
            if (it) {
                showPoster()
            }
        }
    }

    /**
     * Hides the loading view so the poster item is not blocked by the guard at the start of
     * subscribeLoadState.
     */
    private fun onAvatarLoadError(it: Throwable) {
        findViewById<LinearLayout>(R.id.loadingLL)!!.visibility =
                View.GONE
        it.printStackTrace()
    }

    private fun onPosterLoaded(it: Boolean) {
        // The Elvis operator treats a null relay value as false.
        if (avatarLoaded.value ?: false) {
            if (it) {
                showPoster()
            }
        }
    }

    private fun onPosterLoadError(it: Throwable) {
        findViewById<LinearLayout>(R.id.loadingLL)!!.visibility =
                View.GONE
        it.printStackTrace()
    }

    private fun initRecyclerView() {
        adapter = ShareDynamicMenuItemAdapter()
        // Horizontal and not reversed, so items run left to right in list order.
        findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.layoutManager = (LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false))
        findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.adapter =
                adapter
        findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.addItemDecoration(
                SpacesItemDecoration { outRect, view, parent, state ->
                    val space = DensityUtil.dip2px(context, 15f)
                    // The first item gets a 20 dp left margin and later items 15 dp; every item
                    // gets 15 dp on the right.
                    if (parent!!.getChildAdapterPosition(view) == 0) {
                        outRect!!.left = DensityUtil.dip2px(context, 20f)
                    } else {
                        outRect!!.left = space
                    }
                    outRect.right = space
                }
        )
    }

    /**
     * Called only from the avatar listener, so the QR load always starts after the avatar flag is
     * true.
     */
    private fun loadDynamicImage(ivDynamicBarcode: ImageView) {
        GlideApp.with(context)
                .asBitmap()
                .load(dynamicEntity.contentInfo.qrcode)
                .transform(
                        RoundedCorners(
                                DensityUtil.dip2px(
                                        context,
                                        5f
                                )
                        )
                )
                .listener(object :
                        RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Failure still marks the load done, so the poster renders without the QR
                        // image instead of waiting forever.
                        posterLoaded.accept(true)
                        return false
                    }

                    override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Set here as well as by into() because the listener runs before the
                        // target, and the accept below can trigger the capture at once.
                        ivDynamicBarcode.setImageBitmap(resource)
                        posterLoaded.accept(true)
                        return false
                    }
                })
                .into(ivDynamicBarcode)
    }

    @SuppressLint("SetTextI18n")
    private fun fillShareView() {
        // Inflated with no parent because the view is never attached; captureView forces its size
        // instead of layout params.
        shareView =
                LayoutInflater.from(context).inflate(R.layout.item_share_dynamic_list,null)
        shareView!!.findViewById<com.calrizo.taltatra.view.TextView>(R.id.tvDynamicTextContent)!!
                .setText(dynamicEntity.contentInfo.content)
        shareView!!.findViewById<com.calrizo.taltatra.view.TextView>(R.id.tvDynamicContentTitle)!!
                .setText(dynamicEntity.contentInfo.content.take(15))
        shareView!!.findViewById<com.calrizo.taltatra.view.TextView>(R.id.tvDynamicMemberName)!!
                .setText(dynamicEntity.memberInfo.name)
        // Joined with "/", e.g. title "Manager" and company "Studio" become "Manager/Studio".
        shareView!!.findViewById<com.calrizo.taltatra.view.TextView>(R.id.tvDynamicMemberTag)!!
                .setText(listOf(
                        dynamicEntity.memberInfo.title,
                        dynamicEntity.memberInfo.company
                ).joinToString(
                        "/"
                ))
        // The format string receives the comment count, read count and like count, in that order.
        shareView!!.findViewById<com.calrizo.taltatra.view.TextView>(R.id.tvDynamicCountTag)!!.setText(String.format(
                context.getString(R.string.share_dynamic_count_tag),
                dynamicEntity.commentCount,
                dynamicEntity.readNum,
                dynamicEntity.likeInfo.count
        ))

        val ivDynamicMemberAvatar = shareView!!.findViewById<ImageView>(R.id.ivDynamicMemberAvatar)!!
        val ivDynamicBarcode = shareView!!.findViewById<ImageView>(R.id.ivDynamicBarcode)!!
        // The avatar load starts the QR load from its listener, so the two loads run one after the
        // other.
        loadMemberAvatar(
                ivDynamicMemberAvatar,
                ivDynamicBarcode
        )
    }

    private fun loadMemberAvatar(
            ivDynamicMemberAvatar: ImageView,
            ivDynamicBarcode: ImageView
    ) {
        GlideApp.with(context)
                .asBitmap()
                .load(dynamicEntity.memberInfo.userFace)
                .transform(
                        RoundedCorners(
                                DensityUtil.dip2px(
                                        context,
                                        5f
                                )
                        )
                )
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Falls back to a default icon and still marks the avatar done, so a
                        // missing avatar does not block the poster.
                        ivDynamicMemberAvatar.setImageResource(
                                R.drawable.default_circle_icon
                        )
                        avatarLoaded.accept(true)
                        loadDynamicImage(ivDynamicBarcode)
                        return false
                    }

                    override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Set before the accept below, so the bitmap is already in the view when
                        // the flags are checked.
                        ivDynamicMemberAvatar.setImageBitmap(resource)
                        avatarLoaded.accept(true)
                        loadDynamicImage(ivDynamicBarcode)
                        return false
                    }
                })
                .into(ivDynamicMemberAvatar)
    }

    private fun showPoster() {
        // Returns when no layout was inflated, leaving the loading view as it was.
        val view = shareView ?: return
        findViewById<ImageView>(R.id.ivDynamicPoster)!!.visibility =
                View.VISIBLE
        findViewById<LinearLayout>(R.id.loadingLL)!!.visibility =
                View.GONE
        // Capture happens when both flags turn true, after both loaders have put their bitmaps
        // into shareView.
        posterBitmap = captureView(
                view
        )
        // The captured bitmap is shown in the dialog as a preview of the poster.
        GlideApp.with(findViewById<ImageView>(R.id.ivDynamicPoster)!!).load(
                posterBitmap
        ).into(findViewById<ImageView>(R.id.ivDynamicPoster)!!)
        // Puts a save item in front of the poster item; its type is also SHARE_SAVE_PIC, and it
        // saves because posterBitmap is now set.
        adapter?.addData(
                0,
                ShareDynamicMenuItem(
                        "保存",
                        R.drawable.save_poster_icon,
                        ShareType.SHARE_SAVE_PIC
                )
        )

    }

    fun showShareMenu(
            shareParamEntity: ShareParamEntity,
            dynamicEntity: DynamicEntity,
            personalizedShare: Boolean
    ) {
        // show() must come first: the first show runs onCreate, which creates the adapter that
        // populateMenuItems dereferences with !!.
        super.show()
        shareUtil = ShareUtil(
                context,
                shareParamEntity.title,
                shareParamEntity.type,
                shareParamEntity.url,
                shareParamEntity.desc
        )
        this.shareParamEntity = shareParamEntity
        this.dynamicEntity = dynamicEntity
        populateMenuItems(personalizedShare)
    }

    override fun dismiss() {
        // After recycle, posterBitmap is reset to null so later taps do not reuse a recycled
        // bitmap; clearing disposables stops loads that finish later from calling showPoster.
        super.dismiss()
        posterBitmap?.let {
            it.recycle()
            posterBitmap = null
        }
        disposables.clear()
    }
}
