/*
 * A TextView that applies the shared Constants.typeface in all three constructors and otherwise
 * behaves like the platform TextView.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calrizo.taltatra.contants.Constants;

/**
 * 设置全局字体
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
        init(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Skipped in the layout editor preview. The typeface is read at construction time, so
        // views created while it is still null keep the default font.
        if (!isInEditMode()) {
            Typeface typeface = Constants.typeface;
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
