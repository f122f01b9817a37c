/*
 * Shows a fixed tip layout in a non-cancelable dialog four fifths of the screen wide. The only way
 * to close it is the check_agreement view, which just dismisses it and reports nothing back to the
 * caller.
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.calrizo.taltatra.R;

public class AgreementTipDialog extends Dialog {

    public AgreementTipDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_agreement);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams dialogParams = window.getAttributes();
            // The cast truncates. A screen 720 px wide gives a dialog 576 px wide.
            dialogParams.width = (int) (dm.widthPixels * 4.0 / 5);
            window.setAttributes(dialogParams);
        }
        findViewById(R.id.check_agreement).setOnClickListener(v -> {
            dismiss();
        });
    }
}
