/*
 * Asks the user to confirm account cancellation in a dialog four fifths of the screen wide. The
 * cancel view only dismisses it. The ok view dismisses it and then, if a listener was given,
 * reports BUTTON_POSITIVE with this dialog as the source. The dialog stays cancelable, so the back
 * key closes it without any callback.
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.calrizo.taltatra.R;

public class CancelAccountConfirmDialog extends Dialog {

    /**
     * May be null, in which case ok behaves like cancel.
     */
    private final DialogInterface.OnClickListener listener;

    public CancelAccountConfirmDialog(@NonNull Context context, DialogInterface.OnClickListener listener) {
        super(context, R.style.loading_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_account_confirm);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams dialogParams = window.getAttributes();
            dialogParams.width = (int) (dm.widthPixels * 4.0 / 5);
            window.setAttributes(dialogParams);
        }
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }
}
