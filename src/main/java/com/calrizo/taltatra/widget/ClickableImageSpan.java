/*
 * An ImageSpan that can take a click: each subclass supplies onClick, and ClickableMovementMethod
 * calls it when a touch is released over the image.
 */
package com.calrizo.taltatra.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可点击的图片：由 {@link ClickableMovementMethod} 把点在图片上的点击交给 onClick
 */
public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public abstract void onClick(View widget);
}
