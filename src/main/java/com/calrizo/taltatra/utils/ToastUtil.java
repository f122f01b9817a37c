/*
 * Every public method ends in one of the two showToast(Context, …) overloads, which return on a
 * null context or null text and otherwise show a short toast. The resource-id overload first
 * resolves the id to a string through the context. Methods without a context use
 * TaltatraApplication.appContext, so they show nothing while that field is null. The remaining
 * names differ only in which context they pass and whether they take text or a resource id.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.widget.Toast;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;

/**
 * Short toasts, shown with the given context or, without one, the application's.
 */
public class ToastUtil {

    /**
     * The field is read on every call, so a value assigned after this class loads is still picked
     * up.
     */
    private static Context app() {
        return TaltatraApplication.appContext;
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        // The toast is built with the application context rather than the one passed in, so it
        // does not keep a reference to the caller's Activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // getString throws Resources.NotFoundException for an id that does not exist.
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(CharSequence text) {
        showToast(app(), text);
    }

    public static void showToast(int resId) {
        showToast(app(), resId);
    }

    /**
     * show, showText, showGlobalToast and showErrorToast(CharSequence) all do the same thing as
     * showToast(CharSequence).
     */
    public static void show(CharSequence text) {
        showToast(app(), text);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showText(CharSequence text) {
        showToast(app(), text);
    }

    public static void showGlobalToast(CharSequence text) {
        showToast(app(), text);
    }

    public static void showRes(int resId) {
        showToast(app(), resId);
    }

    public static void showErrorRes(int resId) {
        showToast(app(), resId);
    }

    public static void showToastRes(int resId) {
        showToast(app(), resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showResWithContext(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastById(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShortToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showSuccessToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showSuccessToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showWarningToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showTextToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastMsg(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastWithContext(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showErrorToast(CharSequence text) {
        showToast(app(), text);
    }

    public static void showErrorToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    /** The app's general error message. */
    public static void showErrorToast(Context context) {
        // This goes through the null-checked resource overload, so a null context shows nothing.
        showToast(context, R.string.toast_operate_failed);
    }

    /**
     * showDefaultErrorToast, showFailToast and showRequestFailed all show the same
     * operation-failed string as showErrorToast(Context).
     */
    public static void showDefaultErrorToast(Context context) {
        showErrorToast(context);
    }

    public static void showFailToast(Context context) {
        showErrorToast(context);
    }

    public static void showRequestFailed(Context context) {
        showErrorToast(context);
    }

    public static void showNetworkError(Context context) {
        showToast(context, R.string.toast_network_error);
    }
}
