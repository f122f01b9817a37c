/*
 * Appends up to two inline icons, a vip mark and a real-name mark, after the text the view already
 * shows. insertDrawable copies the current text into a SpannableStringBuilder, adds one space per
 * icon, lays an ImageSpan over that space and writes the result back. It should therefore run
 * after the name text is set.
 */
package com.calrizo.taltatra.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.view.TextView

/**
 * 个人姓名添加vip标签，添加实名认证标签
 */
class NameVipRealmTextView : TextView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * A resource id of 0 skips that icon. Each call appends to whatever text is current, so
     * calling it twice adds the icons again.
     */
    fun insertDrawable(vipResourceId: Int, realNameResourceId: Int) {
        val ss = SpannableStringBuilder(this.text)
        val drawables = arrayOfNulls<Drawable>(2)
        if (vipResourceId != 0) {
            ss.append(" ")
            drawables[0] = this.resources.getDrawable(vipResourceId)
            // The left edge is at dip2px(5) and the right edge is the intrinsic width plus the
            // same amount, so the icon keeps its size but is shifted right of the space it covers.
            drawables[0]!!.setBounds(DensityUtil.dip2px(context, 5f), 0, drawables[0]!!.intrinsicWidth + DensityUtil.dip2px(context, 5f), drawables[0]!!.intrinsicHeight)
            ss.setSpan(ImageSpan(drawables[0]!!, ImageSpan.ALIGN_BASELINE), ss.length - 1, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (realNameResourceId != 0) {
            ss.append(" ")
            drawables[1] = this.resources.getDrawable(realNameResourceId)
            // The same scheme with a dip2px(9) shift, so the real-name icon sits further from what
            // precedes it than the vip icon does.
            drawables[1]!!.setBounds(DensityUtil.dip2px(context, 9f), 0, drawables[1]!!.intrinsicWidth + DensityUtil.dip2px(context, 9f), drawables[1]!!.intrinsicHeight)
            ss.setSpan(ImageSpan(drawables[1]!!, ImageSpan.ALIGN_BASELINE), ss.length - 1, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.text = ss
    }
}
