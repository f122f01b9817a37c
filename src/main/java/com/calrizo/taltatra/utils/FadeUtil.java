/*
 * Shows a loading overlay built in code: a transparent full-size RelativeLayout with a centered
 * progress spinner and a message. The constructor builds the layout once, and show and hide add
 * that same instance to, and remove it from, a caller's ViewGroup. Because Android rejects adding
 * a view that already has a parent, each show must be followed by hide before the next show.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;

/**
 * 加载等待，默认使用系统控件实现
 */
public class FadeUtil {
    private RelativeLayout layout;
    private String message;
    private Context context;

    /**
     * The message is read once, when the layout is built, so later changes to it are not shown.
     */
    public FadeUtil(Context context, String message) {
        this.context = context;
        this.message = message;
        layout = createLayout();
    }

    /**
     * 展示等待
     *
     * @param viewGroup
     */
    public void show(ViewGroup viewGroup) {
        if (viewGroup != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT makes the overlay cover the whole container, so its touch listener can
            // catch taps anywhere on it.
            viewGroup.addView(layout, layoutParams);
        }
    }

    /**
     * 创建加载布局  采用代码创建控件的方式
     *
     * @return
     */
    public RelativeLayout createLayout() {

        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.TRANSPARENT);

        // The spinner is 32dp square, while the 10 right margin is in raw pixels.
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 32), DensityUtil.dip2px(context, 32));
        linParams.rightMargin = 10;
        LinearLayout childLin = new LinearLayout(context);
        childLin.setOrientation(LinearLayout.HORIZONTAL);
        childLin.setGravity(Gravity.CENTER_VERTICAL);
        ProgressBar bar = new ProgressBar(context);
        childLin.addView(bar, linParams);

        TextView text = new com.calrizo.taltatra.view.TextView(context);
        text.setText(message);
        text.setTextColor(context.getResources().getColor(R.color.load_txt_color));
        text.setTextSize(16);
        childLin.addView(text);

        layout.addView(childLin, relParams);

        // 拦截触摸事件，防止点击穿透到下层控件
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch on the overlay.
                return true;
            }
        });
        return layout;
    }


    /**
     * 是否正在展示
     *
     * @return
     */
    public boolean isShowing(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // isShown is true only while the layout is attached and it and all its ancestors are
            // visible. The viewGroup argument is only checked for null.
            return layout != null && layout.isShown();
        }
        return false;
    }

    /**
     * 隐藏加载
     *
     * @param viewGroup
     */
    public void hide(ViewGroup viewGroup) {
        // Removal is skipped when the layout has no parent, such as when it was never
        // shown or is already hidden.
        if (viewGroup != null && layout != null && layout.getParent() != null) {
            viewGroup.removeView(layout);
        }
    }

}
