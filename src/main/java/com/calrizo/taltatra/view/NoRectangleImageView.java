package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image button drawn without the rectangular pressed background (a bare icon that takes taps).
 */
public class NoRectangleImageView extends AppCompatImageView {
    public NoRectangleImageView(Context context) {
        this(context, null);
    }

    public NoRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setClickable(true);
    }
}
