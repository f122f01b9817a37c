package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screens' keyword field; used as a plain EditText, like the form field it extends.
 */
public class SearchClearableEditText extends ClearableEditText {
    public SearchClearableEditText(Context context) {
        super(context);
    }

    public SearchClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
