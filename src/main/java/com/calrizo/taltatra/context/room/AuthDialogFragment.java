/*
 * Shows a centered prompt asking the user to authenticate, built as a MaterialDialog around the
 * dialog_auth layout. onCreateDialog builds the dialog, binds the view fields to its custom view
 * and fills the icon, title, body and button text; onStart then sizes and centers the window.
 * Tapping the button opens AuthActivity with a slide-in transition and dismisses the dialog, and
 * onDestroy releases the bindings taken in onCreateDialog.
 */
package com.calrizo.taltatra.context.room;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.auth.AuthActivity;
import com.calrizo.taltatra.utils.DensityUtil;

public class AuthDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_icon)
    ImageView dialogIcon;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_btn)
    Button dialogBtn;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    private Unbinder unbinder;

    /**
     * Writes to the bound views, so it must run after ButterKnife.bind in onCreateDialog.
     */
    private void setupViews() {
        dialogIcon.setImageResource(R.drawable.auth_pop_img);
        dialogTitle.setText(R.string.auth_top_title_now);
        dialogContent.setText(R.string.auth_body_content);
        dialogBtn.setText(R.string.auth_foot_btn_content);
    }

    public static AuthDialogFragment newInstance() {
        return new AuthDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passing false to customView keeps the layout from being wrapped in a scroll view.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_auth, false)
                .build();
        unbinder = ButterKnife.bind(this, dialog.getCustomView());
        setupViews();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_btn)
    public void onClick() {
        startActivity(new Intent(getActivity(), AuthActivity.class));
        // Called right after startActivity so this launch uses these animations instead of the
        // default ones.
        getActivity().overridePendingTransition(R.anim.push_in_right_to_left, R.anim.push_hold);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The width is fixed at 300 dp, converted to pixels by DensityUtil for the current
            // screen.
            lp.width = DensityUtil.dip2px(getActivity(), 300.0f);
            dialogWindow.setAttributes(lp);
            // A transparent window background lets the custom layout's own background show instead
            // of the default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
