package com.calrizo.taltatra.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Conversions between dp/sp and pixels for the given context's display.
 */
public class DensityUtil {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / getDensity(context) + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Sets a view's margins, in dp when inDp, else in pixels. */
    public static void setMargins(Context context, View view, boolean inDp, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (inDp) {
                params.setMargins(dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
            } else {
                params.setMargins(left, top, right, bottom);
            }
            view.requestLayout();
        }
    }

    /** How many list rows fill a screen (at least 10); 20 without a context. */
    public static int getPageSize(Context context) {
        if (context == null) {
            return 20;
        }
        int screenDp = px2dip(context, context.getResources().getDisplayMetrics().heightPixels);
        return Math.max(10, screenDp / 60 + 1);
    }
}
