/*
 * These helpers start ImageSelectorActivity for request code 1002, passing the maximum count as an
 * extra. The Context overload casts its argument to Activity, so it works only with an Activity
 * and throws ClassCastException otherwise. The Fragment overload starts the picker from the
 * fragment, so the result arrives in the fragment's onActivityResult.
 */
package com.calrizo.taltatra.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Opens the image picker; the picked files' paths come back to onActivityResult under request
 * code 1002, as the string list extra "select_result".
 */
public class ImageSelectorUtil {
    public static final int REQUEST_IMAGE = 1002;
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    /**
     * This is package-private so that ImageSelectorActivity falls back to the same default of 9
     * when the extra is missing.
     */
    static final int DEFAULT_MAX_COUNT = 9;

    public static void openImageSelector(Context activity) {
        openImageSelector(activity, new ArrayList<String>(), DEFAULT_MAX_COUNT);
    }

    public static void openImageSelector(Context activity, ArrayList<String> selected) {
        openImageSelector(activity, selected, DEFAULT_MAX_COUNT);
    }

    public static void openImageSelector(Context activity, ArrayList<String> selected, int maxCount) {
        ((Activity) activity).startActivityForResult(intent(activity, maxCount), REQUEST_IMAGE);
    }

    public static void openImageSelector(Fragment fragment, ArrayList<String> selected) {
        fragment.startActivityForResult(intent(fragment.getContext(), DEFAULT_MAX_COUNT), REQUEST_IMAGE);
    }

    private static Intent intent(Context context, int maxCount) {
        return new Intent(context, ImageSelectorActivity.class).putExtra(EXTRA_MAX_COUNT, maxCount);
    }
}
