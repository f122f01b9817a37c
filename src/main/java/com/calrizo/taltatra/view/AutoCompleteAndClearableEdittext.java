package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * The login name field: a text field that can offer earlier entries; used as a plain EditText.
 */
public class AutoCompleteAndClearableEdittext extends AppCompatAutoCompleteTextView {
    public AutoCompleteAndClearableEdittext(Context context) {
        super(context);
    }

    public AutoCompleteAndClearableEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteAndClearableEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
