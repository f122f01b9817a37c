package com.calrizo.taltatra.context.room;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseLoadingFragment;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.KeywordUtil;
import com.calrizo.taltatra.utils.ToastUtil;

/**
 * Confirmation page shown after a report is sent. The back button finishes the host activity, and
 * tapping the tip copies the taltatra_qq number.
 */
public class InformSucceedFragment extends BaseLoadingFragment {

    @BindView(R.id.iv_info_icon)
    protected ImageView ivTipIcon;
    @BindView(R.id.tv_add_qq_tip)
    TextView tvQqTip;
    @BindView(R.id.tv_info_tip)
    protected TextView tvTip;
    @BindView(R.id.tv_info_little_tip)
    protected TextView tvLittleTip;
    @BindView(R.id.bt_on_off)
    protected Button btBack;

    public static InformSucceedFragment newInstance() {
        return new InformSucceedFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inform_succeed;
    }

    /**
     * Protected so subclasses can change what the back button does.
     */
    protected void finishActivity() {
        getActivity().finish();
    }

    @Override
    protected void loadData() {
        showContentPage();
        // Highlights the taltatra_qq string inside the tip's current text, so the effect depends on
        // that text containing it.
        KeywordUtil.getInstance().with(tvQqTip).highlight(getActivity(), R.style.HighlightText, tvQqTip.getText().toString().trim(), getString(R.string.taltatra_qq));
    }

    @OnClick({R.id.tv_add_qq_tip, R.id.bt_on_off})
    public void onViewClicked(View view) {
        // There is no default case, so other ids do nothing.
        switch (view.getId()) {
            case R.id.bt_on_off:
                finishActivity();
                break;
            case R.id.tv_add_qq_tip:
                ContentUtil.copyToClipboard(getString(R.string.taltatra_qq), hostContext);
                ToastUtil.showToast(hostContext, "号码已经复制到剪贴板");
                break;
        }
    }
}
