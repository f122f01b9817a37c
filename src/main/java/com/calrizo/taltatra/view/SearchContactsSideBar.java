package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;

/** The letter bar beside a searchable contact list: A-Z and #, as SideBar. */
public class SearchContactsSideBar extends SideBar {

    public SearchContactsSideBar(Context context) {
        super(context);
    }

    public SearchContactsSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchContactsSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
