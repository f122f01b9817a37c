/*
 * Shows a profile's credit score on a dial view, with an optional button that opens the credit
 * explanation screen. createView inflates the layout and binds the annotated views and the click
 * through ButterKnife. bindCredit then fills them and stores the viewed sid, which the button
 * click passes on.
 */
package com.calrizo.taltatra.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.context.archives.CreditUnderstandActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.LayoutUtil;
import com.calrizo.taltatra.view.CreditDialView;

public class CreditdialViewHolder extends BaseHolder<ProfileCreditBean> {

    private final BaseActivity activity;

    @BindView(R.id.dial_view)
    CreditDialView dialView;
    @BindView(R.id.tv_button)
    TextView tvButton;

    private String sid;

    public CreditdialViewHolder(BaseActivity activity){
        this.activity=activity;
    }

    @Override
    public View createView() {
        View itemView = LayoutUtil.inflate(R.layout.view_credit_dial);
        ButterKnife.bind(this,itemView);
        return itemView;
    }

    public void bindCredit(ProfileCreditBean data){
        // sid is kept for onViewClicked; before any bind it is null.
        sid = data.viewSid;
        dialView.setmCreditScore(data.getCreditTotal());
        // The button is shown only when isUnderstandScore is true, so the click handler can only
        // fire for such data.
        tvButton.setVisibility(data.isUnderstandScore()?View.VISIBLE:View.GONE);
        // An empty evaluation time leaves whatever time the dial already showed.
        if (!TextUtils.isEmpty(data.getEvaluateTime())) {
            dialView.setEvaluation_time(data.getEvaluateTime());
        }

    }

    @OnClick(R.id.tv_button)
    public void onViewClicked() {
        CreditUnderstandActivity.start(activity,sid);
    }
}
