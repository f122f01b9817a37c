/*
 * A web-page detail screen with a reply bar and emoji panel added under the page. onCreate builds
 * the input area and starts a location lookup that fills address. sendReply posts the text
 * together with ids taken from the launching intent and handles each returned state. A successful
 * reply clears the input, reloads the page and sets scrollToBottomNeeded, which makes
 * doOnPageFinished scroll to the bottom once after that reload. emotionKeyboard must be built in
 * onCreate before back presses are handled.
 */
package com.calrizo.taltatra.context.headline.detail

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.calrizo.taltatra.R
import com.calrizo.taltatra.adapter.FaceVPAdapter
import com.calrizo.taltatra.context.register.PerfectUserInfoActivity
import com.calrizo.taltatra.context.room.AuthDialogFragment
import com.calrizo.taltatra.dto.AppConfig
import com.calrizo.taltatra.dto.DynamicCommentResponse
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.DynamicApi
import com.calrizo.taltatra.utils.BaiLocationHelp
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.EditText
import com.calrizo.taltatra.view.ScaleCircleNavigator
import com.calrizo.taltatra.view.WebViewActWithTitle
import com.calrizo.taltatra.view.emoji.EmotionKeyboard
import com.calrizo.taltatra.view.emoji.ExpressionUtil
import com.calrizo.taltatra.view.webview.BottomWebView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class IndustryDetailActivity : WebViewActWithTitle() {
    /**
     * View lookups cached by id, using the same null-return pattern as findCachedView below.
     */
    private val viewCache = mutableMapOf<Int,View>()
    /**
     * Empty until the location callback supplies a value; sendReply sends whatever value is held
     * at that moment.
     */
    private var address = ""
    /**
     * Set by clearReplyInput and cleared in doOnPageFinished, so only the reload after a
     * successful reply scrolls.
     */
    private var scrollToBottomNeeded = false
    private lateinit var emotionKeyboard: EmotionKeyboard
    private lateinit var chatFaceContainer: ViewGroup
    private lateinit var reply_edt: EditText
    private lateinit var expressionUtil : ExpressionUtil
    private var mLocationHelper: BaiLocationHelp? = null
    private fun initEmotionKeyboard() {
        expressionUtil = ExpressionUtil(context)
        // With a non-null container the layout is attached to it and the container is returned; if
        // customView is missing, root is null and the inflated view stays detached.
        val viewCustom = LayoutInflater.from(context).inflate(R.layout.layout_custom_view, findCachedView(R.id.customView) as FrameLayout?)
        chatFaceContainer = viewCustom .findViewById(R.id.chat_face_container)!!
        chatFaceContainer .visibility = View.GONE
        reply_edt = viewCustom .findViewById(R.id.reply_edt)!!
        // Combines the emotion filter with a length cap from AppConfig, so pasted or typed text
        // beyond the cap is cut off.
        reply_edt .filters = arrayOf(expressionUtil.emotionFilter, InputFilter.LengthFilter(AppConfig.getInstance().renMaiQuanCommentSize))
        // Must come before initFacePager, which looks up the indicator and pager inside this
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_chat_face_pager, chatFaceContainer)
        (findCachedView(R.id.gotoReply) as ImageButton).setOnClickListener { sendReply() }
        initFacePager()
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(chatFaceContainer)
                .bindToContent(webView)
                .bindToEditText(reply_edt)
                .bindToEmotionButton(findCachedView(R.id.image_face) as ImageView?)
                .build()
    }

    private fun initFacePager() {
        val magicIndicator = chatFaceContainer.findViewById<MagicIndicator>(R.id.magic_indicator)!!
        val vpFaceViewPager = chatFaceContainer.findViewById<ViewPager>(R.id.vp_face_pager)!!
        val pageViews: MutableList<View?> = ArrayList()
        val pageSize = expressionUtil.pagerCount
        // With zero pages no adapter is set and the indicator gets zero circles.
        if (pageSize > 0) {
            for (i in 0 until pageSize) {
                pageViews.add(expressionUtil.viewPagerItem(i, reply_edt))
            }
            val adapter = FaceVPAdapter(pageViews)
            vpFaceViewPager.adapter = adapter
        }
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setCircleCount(pageSize)
        // Tapping a circle jumps the pager to that page; ViewPagerHelper.bind keeps the circles in
        // step when the user swipes.
        scaleCircleNavigator.setCircleClickListener { index -> vpFaceViewPager.currentItem = index }
        magicIndicator.navigator = scaleCircleNavigator
        ViewPagerHelper.bind(magicIndicator, vpFaceViewPager)
    }

    private fun sendReply() {
        val content = reply_edt.text.toString().trim()
        val params: HashMap<String, Any?> = HashMap()
        // noticeId is 0 when the extra is absent, and noticeObjectId can be null.
        val noticeId = intent.getIntExtra("noticeId",0)
        val noticeObjectId = intent.getStringExtra("noticeObjectId")
        params["content"] = content
        params["deviceType"] = 0
        params["messageBoardId"] = noticeId
        params["messageBoardObjectId"] = noticeObjectId
        params["forwardMessageBoard"] = false
        params["address"] = address
        params["isTouTiao"] = 1 //是否是头条
        RetrofitService.createService(DynamicApi::class.java).replyMessageBoard(params)
            .compose(RxHelper.applySchedulers())
            .doFinally {
            }
            .subscribe(object : ResponseObserver<DynamicCommentResponse>() {
                override fun onSuccess(t: DynamicCommentResponse) {
                    // 1 means success. -4 or -6 opens the auth dialog. -15 or -16 opens
                    // PerfectUserInfoActivity, e.g. -16 gives prefectType 1. -20 shows a resource
                    // toast. Anything else shows errorInfo, or a fixed failure text when errorInfo
                    // is empty. The early returns leave onSuccess before showText runs.
                    val msg = if (1 == t.state) {
                        clearReplyInput()
                        "发布评论成功"
                    } else {
                        if (-4 == t.state || -6 == t.state) {
                            AuthDialogFragment.newInstance().show(fragmentManager, AuthDialogFragment::class.java.simpleName)
                            return
                        } else if (t.state == -15 || t.state == -16) {//未完善信息的提示
                            val intent = Intent(context, PerfectUserInfoActivity::class.java)
                                .putExtra("prefectType", if (t.state == -15) 0 else 1)
                            startActivity(intent)
                            return
                        } else if (t.state == -20) {
                            ToastUtil.showToast(context, R.string.innocent_chat)
                            return
                        } else if (TextUtils.isEmpty(t.errorInfo)) "评论失败" else t.errorInfo
                    }
                    ToastUtil.showText(msg)
                }
            })
    }

    /**
     * Posting the reload queues it behind the current message; the flag is set first, so the
     * page-finished callback after the reload sees it.
     */
    private fun clearReplyInput() {
        emotionKeyboard.closeBottom()
        reply_edt.setText("")
        reply_edt.clearFocus()
        scrollToBottomNeeded = true
        webView.post { webView.reload() }
    }

    fun findCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) { findViewById(resId) ?: return null }
    }

    override fun onBackPressed() {
        // The normal back action runs only when interceptBackPress returns false.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEmotionKeyboard()
        // The callback overwrites address each time a location string arrives; the helper is
        // stopped in onDestroy.
        mLocationHelper = BaiLocationHelp()
        mLocationHelper!!.startLocation(context) { loc: String -> address = loc }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mLocationHelper != null) {
            mLocationHelper!!.stopLocation()
        }
    }

    override fun doOnPageFinished() {
        super.doOnPageFinished()
        // The flag is reset after one scroll so later page loads keep their position; the cast
        // requires webView to be a BottomWebView.
        if (scrollToBottomNeeded) {
            // 评论完成后回到底部
            (webView as BottomWebView).scrollToBottom()
            scrollToBottomNeeded = false
        }
    }
}
