/*
 * Shows a small centred dialog built from a custom layout. The dialog has one button, and pressing
 * it posts a RealNameAuthPhotoEvent on the default EventBus and closes the dialog. Views are bound
 * to the dialog's custom view when the dialog is created, and unbound when the fragment is
 * destroyed.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.eventbusbean.RealNameAuthPhotoEvent;
import com.calrizo.taltatra.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class RealNameDemoDialogFragment extends DialogFragment {
    @BindView(R.id.dialog_btn)
    Button dialogBtn;
    /**
     * Set in onCreateDialog; onDestroy uses it to release the binding.
     */
    private Unbinder unbinder;

    public static RealNameDemoDialogFragment newInstance() {
        return new RealNameDemoDialogFragment();
    }

    private void initViews() {
    }

    @OnClick(R.id.dialog_btn)
    public void onClick() {
        // The event is posted before dismissing, so subscribers get it while this fragment is
        // still attached.
        EventBus.getDefault().post(new RealNameAuthPhotoEvent());
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_real_name_auth_demo, false)
                .build();
        // Binds to the custom view rather than the fragment's own view, because the layout lives
        // inside the MaterialDialog.
        unbinder = ButterKnife.bind(this, dialog.getCustomView());
        initViews();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears dialogBtn and its click listener; calling unbind a second time throws.
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // 300 dp converted to pixels for the current screen density, so the dialog has the
            // same physical width on every device.
            layoutParams.width = DensityUtil.dip2px(getActivity(), 300.0F);
            window.setAttributes(layoutParams);
            // A fully transparent background lets the custom layout's own shape show instead of
            // the default window frame.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }
}
