/*
 * Shows a centred dialog without a title, 300 dp wide, with a tip line and a description taken
 * from the arguments set by newInstance. It reports a confirm press through a callback.
 * onCreateView inflates the layout and binds the two text views and both buttons with Butter Knife
 * before it applies the arguments, so the views exist before any text is set. The callback can be
 * supplied with setCallBack after creation.
 */
package com.calrizo.taltatra.context.more;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.DensityUtil;

/**
 * @className: com.calrizo.taltatra.context.more
 * @description: 奖励弹窗
 */

public class RewardDialogFragment extends DialogFragment {
    @BindView(R.id.tv_red_tip)
    TextView tvRedTip;
    @BindView(R.id.tv_des)
    TextView tvDes;


    private Unbinder unbinder;
    private ClickButtonDialogCallBack callBack;

    /**
     * Holds the most recent dialog built by newInstance.
     */
    private static RewardDialogFragment instance;


    /**
     * Relies on the arguments Bundle filled by newInstance. It must run after binding, because
     * updateTexts writes to the bound views.
     */
    private void applyArguments() {
        String redTip = getArguments().getString("redTip");
        String des = getArguments().getString("des");

        updateTexts(redTip, des);
    }

    /**
     * The strings go into a Bundle rather than fields so the framework restores them when it
     * recreates the fragment.
     */
    public static RewardDialogFragment newInstance(String redTip, String des) {
        Bundle bundle = new Bundle();
        bundle.putString("redTip", redTip);
        bundle.putString("des", des);

        instance = new RewardDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }

    private void updateTexts(String tip, String des) {
        // A null or empty string leaves the layout's own text in place instead of blanking it; for
        // example, newInstance("", "x") changes only the description.
        if (!TextUtils.isEmpty(tip)) {
            tvRedTip.setText(tip);
        }

        if (!TextUtils.isEmpty(des)) {
            tvDes.setText(des);
        }
    }

    /**
     * Returns this so the call can be chained directly after newInstance(...).
     */
    public RewardDialogFragment setCallBack(ClickButtonDialogCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View v) {
        // After recreation the callback is lost; fall back to the hosting activity if it
        // implements it. Only confirm invokes the callback; both buttons dismiss the dialog.
        if (this.callBack == null && getActivity() instanceof ClickButtonDialogCallBack) {
            this.callBack = (ClickButtonDialogCallBack) getActivity();
        }
        if (v.getId() == R.id.btn_confirm && this.callBack != null) {
            this.callBack.onConfirmClick();
        }
        getDialog().dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it runs first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_ask_reward_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        applyArguments();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife binding, which nulls both text view fields and detaches the
        // button listeners.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so its size, gravity and transparent background are
        // applied here each time the dialog starts.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtil.dip2px(getActivity(), 300f);
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Package-private, so only types in this package can implement it, including an activity used
     * as the fallback in onClick.
     */
    interface ClickButtonDialogCallBack {
        /**
         * 确认按钮的点击事件回调
         */
        void onConfirmClick();
    }
}
