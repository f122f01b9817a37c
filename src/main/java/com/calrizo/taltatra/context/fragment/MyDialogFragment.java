/*
 * Builds a loading dialog that cannot be cancelled, with its text taken from the "CURRENT_TIME"
 * argument. Arguments must be set before the dialog is shown, since getArguments() is used without
 * a null check.
 */
package com.calrizo.taltatra.context.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.calrizo.taltatra.utils.MaterialDialogsUtil;

public class MyDialogFragment extends DialogFragment {
    private static String currentTimeKey = "CURRENT_TIME";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialDialogsUtil(getActivity())
                .getLoadingBuilder(getArguments().getString(currentTimeKey))
                .cancelable(false)
                .build();
    }
}
