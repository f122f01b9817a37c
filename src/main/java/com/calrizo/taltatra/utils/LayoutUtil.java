package com.calrizo.taltatra.utils;

import android.view.LayoutInflater;
import android.view.View;

import com.calrizo.taltatra.TaltatraApplication;

/**
 * Inflates a layout with the application's context, with no parent.
 */
public class LayoutUtil {

    public static View inflate(int layoutResId) {
        return LayoutInflater.from(TaltatraApplication.appContext).inflate(layoutResId, null);
    }
}
