/*
 * A Preference that adds no behaviour of its own and only passes the three standard constructors
 * through to its parent.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class TextPreference extends Preference {
    public TextPreference(Context context) {
        super(context);
    }

    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
