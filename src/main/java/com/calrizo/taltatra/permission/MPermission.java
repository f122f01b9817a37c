/*
 * Runs a runtime permission request for an Activity or a support Fragment and reports the outcome
 * by reflection. The outcome goes to the target's methods annotated with OnMPermissionGranted or
 * OnMPermissionDenied whose value equals the request code. The order is with, then addRequestCode
 * and permissions, then request. When everything is granted already, request calls the granted
 * handler at once. Otherwise the system dialog is shown, and the target must forward its
 * onRequestPermissionsResult to the static method here to get its handler called.
 */
package com.calrizo.taltatra.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Asks for runtime permissions and answers through the target's methods annotated with
 * {@link OnMPermissionGranted} / {@link OnMPermissionDenied} and the same request code.
 */
public class MPermission {
    private final Object target;
    /**
     * Defaults to 0 when addRequestCode is not called; only handlers annotated with this code are
     * called.
     */
    private int requestCode;
    /**
     * An empty default means a request with no permissions counts as all granted and calls the
     * granted handler right away.
     */
    private String[] permissions = new String[0];

    private MPermission(Object target) {
        this.target = target;
    }

    /**
     * The target is kept as Object, and later calls tell an Activity from a Fragment with
     * instanceof.
     */
    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Answers at once when all are granted already; else asks the system. */
    public void request() {
        // For a Fragment the check uses its host Activity, so the fragment must be attached when
        // request is called.
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps one flag over every permission: with camera granted and microphone refused,
            // true & false gives false, so the system is asked for both.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // A Fragment asks through its own requestPermissions, so the result reaches that
        // fragment's onRequestPermissionsResult.
        if (granted) {
            call(target, OnMPermissionGranted.class, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
        }
    }

    /** To be called from the target's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied; starting at true would report it as granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Only the request code is passed on, so one refused permission among several calls the
        // denied handler.
        call(target, granted ? OnMPermissionGranted.class : OnMPermissionDenied.class, requestCode);
    }

    private static void call(Object target, Class<? extends Annotation> type, int requestCode) {
        // Only methods declared on the target's own class are searched, private ones included;
        // inherited methods are not.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            // The annotation's value is the request code that the method answers.
            int code = annotation instanceof OnMPermissionGranted ? ((OnMPermissionGranted) annotation).value()
                    : annotation instanceof OnMPermissionDenied ? ((OnMPermissionDenied) annotation).value() : -1;
            // Every method whose code matches is invoked, so two handlers with the same code both
            // run.
            if (code == requestCode) {
                try {
                    // setAccessible allows private handlers; invoke passes no arguments, so
                    // handlers must take no parameters.
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    // Any reflective failure, including an exception thrown inside the handler, is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
