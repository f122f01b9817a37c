/*
 * Static helpers about the running device and app: pixel conversion, screen width, status and
 * action bar heights, hiding the soft keyboard, version name, device id and a description of the
 * device. Most of them read the application context held by the application class. That context
 * must therefore be set before these helpers are called.
 */
package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calrizo.taltatra.TaltatraApplication;

/**
 * This device: its id and description, the app's version, screen sizes and the soft keyboard.
 */
public class DeviceUitl {

    /**
     * The application context is used in place of a caller's context, so these helpers need no
     * Activity.
     */
    private static Context app() {
        return TaltatraApplication.appContext;
    }

    /**
     * The conversion uses the application's display density, so a dp value becomes pixels without
     * a view or Activity at hand.
     */
    public static int dip2px(float dpValue) {
        return DensityUtil.dip2px(app(), dpValue);
    }

    /**
     * Gives the current display width in pixels, which changes with orientation.
     */
    public static int getScreenWidth() {
        return app().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        // The status bar height is looked up as a system dimension by name; the result is 0 when
        // the system does not define it.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        // The action bar size is resolved from the Activity's theme; a theme without that
        // attribute gives 0.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void hideSoftInput(View view) {
        // A null view is a no-op.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window the view belongs to, so the view should be
            // attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The app's version name. */
    public static String getAppVersion() {
        // This returns the same version name that CheckUpdateUtil shows to the member.
        return TaltatraApplication.getInstance().getVersionName();
    }

    public static String getDeviceId() {
        // The Android ID comes from secure settings.
        String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers never receive null.
        return id != null ? id : "";
    }

    /** Maker, model and Android release of this device. */
    public static String getDeviceInfo() {
        // The build fields are joined with spaces and the word Android before the release number.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
