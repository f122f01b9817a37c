/*
 * Shows a success dialog, built as a MaterialDialog from a custom layout, whose red tip text can
 * be replaced by the "redTip" argument given to newInstance. onCreateDialog binds the views with
 * ButterKnife and fills the tip, and onStart centers the window at 300dp wide on a transparent
 * background. The button notifies the listener's onConfirm and then dismisses the dialog.
 */
package com.calrizo.taltatra.context.more;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.DensityUtil;

public class SignDialogFragment extends DialogFragment {

    @BindView(R.id.tv_red_tip)
    TextView tvRedTip;
    private Unbinder unbinder;

    private OnClickButtonListener clickListener;

    public interface OnClickButtonListener {
        void onConfirm();
    }

    private void updateRedTip() {
        // A null or empty tip leaves the layout's own text unchanged.
        String redTipStr = getArguments().getString("redTip");
        if (!TextUtils.isEmpty(redTipStr)) {
            tvRedTip.setText(redTipStr);
        }
    }

    /**
     * Storing the tip in the arguments Bundle lets it survive fragment recreation, unlike the
     * listener.
     */
    public static SignDialogFragment newInstance(String redTipStr) {

        Bundle args = new Bundle();
        args.putString("redTip", redTipStr);
        SignDialogFragment fragment = new SignDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SignDialogFragment setClickListener(OnClickButtonListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_get_sign_success, false)
                .build();
        // Binding must run before updateRedTip, because tvRedTip is only assigned by the binding.
        unbinder = ButterKnife.bind(this, materialDialog.getCustomView());
        updateRedTip();
        return materialDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view references; unbinder is assigned only in onCreateDialog.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Converts 300 dp to pixels for the current screen density.
        params.width = DensityUtil.dip2px(getActivity(), 300f);
        window.setAttributes(params);

        // A transparent window background lets only the custom layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.button)
    public void onClick() {
        // After recreation the listener is lost; fall back to the hosting activity if it implements it.
        if (clickListener == null && getActivity() instanceof OnClickButtonListener) {
            clickListener = (OnClickButtonListener) getActivity();
        }
        if (clickListener != null) {
            clickListener.onConfirm();
        }
        // Dismisses even when no listener was found.
        dismiss();
    }
}
