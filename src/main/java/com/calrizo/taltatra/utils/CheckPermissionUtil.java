/*
 * Wraps runtime permission checks in an RxJava Observable. On subscription, requestPermissions
 * calls requestPermissionsWithDialog. That method emits the permission array at once if every
 * permission is already granted. Otherwise it shows a non-cancelable explanation dialog and emits
 * the array only after the user confirms.
 */
package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class CheckPermissionUtil {

    public static boolean isRuntimePermissionRequired() {
        // Below Android 6.0 permissions are granted at install time, so every check reports
        // nothing missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static void onPermissionDialogConfirmed(ObservableEmitter<? super String[]> e, String[] permissions,
                                                    MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        e.onNext(permissions);
    }

    private static void requestPermissionsWithDialog(Activity host, String[] permissions,
                                                     String reason, ObservableEmitter<? super String[]> e) throws Exception {
        // A null host skips the dialog and emits right away.
        if (host == null || !hasUngrantedPermission(host, permissions)) {
            e.onNext(permissions);
            return;
        }

        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(host);
        // cancelable(false) leaves the positive button as the only way to close the dialog, and
        // that button is what triggers the emission.
        materialDialogsUtil.getBuilder("权限说明", reason, "确定")
                .cancelable(false)
                .onPositive((dialog, which) -> onPermissionDialogConfirmed(e, permissions, dialog, which))
                .show();
    }

    public static boolean hasUngrantedPermission(Activity host, String ... permissions) {
        if (!isRuntimePermissionRequired()) {
            return false;
        }

        // Returns true at the first permission that is not granted; an empty list gives false.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(host, permission)
                    != PermissionChecker.PERMISSION_GRANTED) return true;
        }

        return false;
    }

    public static Observable<String[]> requestPermissions(Activity host, String reason, String ... permissions) {
        return Observable.create(e -> requestPermissionsWithDialog(host, permissions, reason, e));
    }
}
