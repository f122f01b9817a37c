/*
 * Builds one line of clickable title, company and icon segments in a shared
 * SpannableStringBuilder, ss. setTitle and setCompany each append a string covered by a red
 * ForegroundColorSpan and a ClickableSpan that hands that string to its callback. insertDrawable
 * appends a space covered by a ClickableImageSpan that runs its callback. Each of these returns
 * this for chaining, and none of them changes the view's text; only builder() assigns ss to it.
 */
package com.calrizo.taltatra.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import com.calrizo.taltatra.R
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.view.TextView

/**
 * 职位加公司插入icon超链接
 */
class TitleCompanyTextView : TextView {
   /**
    * Shared by every append call and never cleared, so each call only adds to it.
    */
   val ss = SpannableStringBuilder("")

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * Call this last, after the chained appends, to show ss and set the movement method.
     */
    fun builder() {
        text = ss
        movementMethod = ClickableMovementMethod.getInstance()
    }

    /**
     * 添加图片
     */
    fun insertDrawable(id: Int, onClick: () -> Unit): TitleCompanyTextView {
        ss.append(" ")
        val drawable = this.resources.getDrawable(id)
        // The left edge is at dip2px(5) and the right edge is the intrinsic width plus that
        // amount, so the icon is drawn shifted right of its space.
        drawable.setBounds(DensityUtil.dip2px(context, 5f), 0, drawable.intrinsicWidth + DensityUtil.dip2px(context, 5f), drawable.intrinsicHeight)
        val imageSpan = object :ClickableImageSpan(drawable, ImageSpan.ALIGN_BASELINE){
            override fun onClick(widget: View?) {
                onClick()
            }

        }
        ss.setSpan(imageSpan, ss.length - 1, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 添加公司
     */
    fun setCompany(onClick: (String) -> Unit, s: String): TitleCompanyTextView {
        // The slash is added only when something precedes the company. For example, after title
        // "Dev" (length 3) the slash sits at index 3 and "Acme" spans 4 to 8.
        if (ss.isNotEmpty()) {
            ss.append("/")
        }
        val start = ss.length
        val end = ss.length + s.length
        ss.append(s)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick(s)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_6488bc)
                ds.isUnderlineText = false
            }
        }
        // Both spans cover [start, end), and the exclusive flags keep later appends outside them.
        ss.setSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 添加职位
     */
    fun setTitle(onClick: (String) -> Unit, s: String): TitleCompanyTextView {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick(s)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_6488bc)
                ds.isUnderlineText = false
            }
        }
        val start = ss.length
        val end = ss.length + s.length
        ss.append(s)
        ss.setSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
