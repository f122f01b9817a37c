/*
 * Extends the platform button so that each constructor applies the shared Constants.typeface. When
 * that typeface is null, the button keeps the font from its style.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calrizo.taltatra.contants.Constants;

public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
        init(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Skipped in the layout editor preview, so the design tool renders the default font.
        if (!isInEditMode()) {
            Typeface typeface = Constants.typeface;
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
