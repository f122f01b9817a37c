package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view whose letter spacing is given in hundredths of an em.
 */
public class LetterSpacingTextView extends android.support.v7.widget.AppCompatTextView {

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLetterSpacing(float spacing) {
        super.setLetterSpacing(spacing / 100f);
    }
}
