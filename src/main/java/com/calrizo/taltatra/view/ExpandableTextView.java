package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;

/** A long text on a home page (a self-introduction, a job's description). */
public class ExpandableTextView extends android.support.v7.widget.AppCompatTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
