/*
 * Shows the IM screens' dialogs through MaterialDialogsUtil. Confirmation dialogs are built fresh
 * on each call and pass the positive and negative buttons to a DialogCallback. Progress dialogs
 * share the static dialogsUtil and dialog fields, so only one is tracked at a time. Both show
 * methods and dismissDialog are synchronized on the class, and each show first dismisses whatever
 * was tracked before.
 */
package com.calrizo.taltatra.netease.im.util;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;

/**
 * IM的弹窗
 */
public class TaltatraIMUtil {
    /**
     * Helper of the last progress dialog shown; dismissDialog acts on it and leaves the reference
     * in place.
     */
    private static MaterialDialogsUtil dialogsUtil;
    /**
     * Last built loading dialog; null after every dismissDialog.
     */
    private static Dialog dialog;

    /**
     * 显示确认的弹窗
     * @param callback 接口回调
     */
    public static void showConfirmDialog(Context ctx, String message, final DialogCallback callback) {
        MaterialDialogsUtil dialogUtil = new MaterialDialogsUtil(ctx);
        dialogUtil.getBuilder(message).callback(new MaterialDialog.ButtonCallback() {

            @Override
            public void onPositive(MaterialDialog dialog) {
                // callback must be non-null, or a click throws NullPointerException; the neutral
                // button does nothing.
                callback.onPositiveClick();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                callback.onNegativeClick();
            }

            @Override
            public void onNeutral(MaterialDialog dialog) {

            }
        });
        dialogUtil.show();
    }

    public interface DialogCallback {

        /**
         * 点击确认回调
         */
        void onPositiveClick();

        /**
         * 点击取消的回调
         */
        void onNegativeClick();
    }

    // 显示不可取消的进度条
    public synchronized static void showProgressDialog(Context context, int messageDefRcrourseId) {
        // Each call dismisses the previous progress dialog before replacing dialogsUtil, so the
        // new one is always built with its own message and cancelable flag.
        dismissDialog();
        dialogsUtil = new MaterialDialogsUtil(context);
        if (dialog == null) {
            dialog = dialogsUtil.getLoadingBuilder(messageDefRcrourseId).cancelable(false).build();
        }
        dialogsUtil.show();
    }

    /**
     * 显示可取消的进度条
     * @param messageDefRcrourseId  提示消息
     * @param isCancelable 是否允许点击用户取消
     */
    public synchronized static void showCancelableProgressDialog(Context context, int messageDefRcrourseId, boolean isCancelable) {
        // Same sequence as showProgressDialog, except that the cancelable flag comes from
        // isCancelable.
        dismissDialog();
        dialogsUtil = new MaterialDialogsUtil(context);
        if (dialog == null) {
            dialog = dialogsUtil.getLoadingBuilder(messageDefRcrourseId).cancelable(isCancelable).build();
        }
        dialogsUtil.show();
    }

    public synchronized static void dismissDialog() {
        if (dialogsUtil != null) {
            dialogsUtil.dismiss();
        }
        // dialogsUtil is not cleared here, so a second dismissDialog calls dismiss on the same
        // helper again.
        dialog = null;
    }
}
