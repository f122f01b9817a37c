/*
 * Base for holders that bind MyEquitInfo, keeping the context that both helpers need; the helpers
 * expect RelativeLayout rows with at least three children.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.utils.DensityUtil;

public abstract class MyEquityBaseHolder extends BaseHolder<MyEquitInfo> {

    protected Context context;

    public MyEquityBaseHolder(Context context) {
        this.context = context;
    }

    /**
     * 设置第一个子 view 的边距
     */
    protected void adjustFirstChild(RelativeLayout relativeLayout) {
        View child = relativeLayout.getChildAt(0);
        DensityUtil.setMargins(context,child, true, 10, 10, 0, 0);
    }

    /**
     * Child 2 must be a TextView, or the cast throws ClassCastException.
     */
    protected void setLayoutText(RelativeLayout relativeLayout, String text) {
        ((TextView) relativeLayout.getChildAt(2)).setText(text);
    }
}
