package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;

/** The letter bar beside the city list (SelectChinaCityFragment): A-Z and #, as SideBar. */
public class SelectCitySideBar extends SideBar {

    public SelectCitySideBar(Context context) {
        super(context);
    }

    public SelectCitySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCitySideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
