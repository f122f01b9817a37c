/*
 * A reply box anchored to the bottom of the screen, with a text field, an emoji pager and a send
 * button. The constructor sets up the window, the input filters and the pager, then wires the
 * clicks. The face button switches between the soft keyboard and the emoji panel, and each one
 * hides the other. Send hands the trimmed, non-empty text to the IReplySave listener. Callers set
 * the listener and then open the dialog with showWithHint. Sending leaves the dialog open.
 */
package com.calrizo.taltatra.context.dialog.reply

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.calrizo.taltatra.R
import com.calrizo.taltatra.adapter.FaceVPAdapter
import com.calrizo.taltatra.dto.AppConfig
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.ScaleCircleNavigator
import com.calrizo.taltatra.view.emoji.ExpressionUtil
import kotlinx.android.synthetic.main.gotoreply.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.aisen.android.common.utils.SystemUtils

/**
 * 回复对话框，有输入框，emoji选择
 */
class ReplyDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {
    /**
     * Assigned in init before the input filters and setupFacePager read it.
     */
    private lateinit var expressionUtil: ExpressionUtil

    /**
     * Stays null until setReplySaveListener is called. Passing null stops replies from being
     * delivered.
     */
    private var replySaveListener: IReplySave? = null

    //评论最大长度
    private var maxCommentLength: Int = AppConfig.getInstance().renMaiQuanCommentSize

    /**
     * This always hides the emoji panel and puts back the face icon. The soft input is requested
     * only when showKeyBoard is true.
     */
    private fun showKeyboard(showKeyBoard: Boolean) {
        if (showKeyBoard) {
            SystemUtils.showSoftInput(etReply)
        }
        imageFace.setImageDrawable(context.resources.getDrawable(R.drawable.icon_face_key_message))
        chat_face_container.visibility = View.GONE
    }

    init {
        setContentView(R.layout.gotoreply)

        // 设置window属性
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window!!.attributes = lp
        // The window starts with ADJUST_PAN, and tapping the field switches it to ADJUST_RESIZE.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setCanceledOnTouchOutside(true)

        // 表情管理器
        expressionUtil = ExpressionUtil(context)
        etReply.requestFocus()
        // The emoji filter runs first, then the length cap. LengthFilter counts chars, so with a
        // maxCommentLength of 140 the 141st char is dropped.
        etReply.filters = arrayOf<InputFilter>(expressionUtil.emotionFilter, InputFilter.LengthFilter(maxCommentLength))
        SystemUtils.showSoftInput(etReply)
        setupFacePager()


        imageFace.setOnClickListener {
            // isShown is true only when the panel and all its ancestors are visible. A visible
            // panel therefore means a tap switches back to the keyboard.
            if (chat_face_container.isShown) {
                showKeyboard(true)
            } else {
                showFacePanel()
            }
        }
        gotoReply.setOnClickListener {
            val content = etReply.getText().toString().trim()
            // Text made only of spaces trims down to empty and shows the toast instead. If no
            // listener is set, a valid reply goes nowhere.
            if (!TextUtils.isEmpty(content)) {
                replySaveListener?.onReply(content)
            } else {
                ToastUtil.showToast(context, "评论不能为空")
            }
        }

        etReply.setOnClickListener {
            showKeyboard(true)
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun setupFacePager() {
        val views = ArrayList<View>()
        var size = expressionUtil.pagerCount
        // With zero pages no adapter is set, but the navigator is still built with zero circles
        // and bound to the pager.
        if (size > 0) {
            for (i in 0 until size) {
                views.add(expressionUtil.viewPagerItem(i, etReply))
            }
            val vpAdapter = FaceVPAdapter(views)
            face_viewpager.adapter = vpAdapter
        }

        val circleNavigator = ScaleCircleNavigator(context)
        circleNavigator.setCircleCount(size)
        // Tapping dot i moves the pager to page i. ViewPagerHelper keeps the dots in step when the
        // user swipes.
        circleNavigator.setCircleClickListener { index -> face_viewpager.currentItem = index }
        face_dots_container.navigator = circleNavigator
        ViewPagerHelper.bind(face_dots_container, face_viewpager)
    }


    private fun showFacePanel() {
        SystemUtils.hideSoftInput(etReply)
        imageFace.setImageDrawable(context.resources.getDrawable(R.drawable.icon_face))
        chat_face_container.visibility = View.VISIBLE
    }

    /**
     * 设置回复的监听器
     *
     * @param replySaveListener
     * 监听器类型
     */
    fun setReplySaveListener(replySaveListener: IReplySave?) {
        this.replySaveListener = replySaveListener
    }

    /**
     * 显示回复对话框
     *
     * @param replyToName
     * 回复给谁或是回复什么内容
     */
    fun showWithHint(replyToName: String) {
        // 设置被回复的对象
        if (!TextUtils.isEmpty(replyToName)) {
            // do_reply is a format string that takes the name. An empty name keeps the hint the
            // field already has.
            etReply.hint = String.format(context.getString(R.string.do_reply), replyToName)
        }
        super.show()
    }

    override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?) {
        super.setOnKeyListener(onKeyListener)
    }
}
