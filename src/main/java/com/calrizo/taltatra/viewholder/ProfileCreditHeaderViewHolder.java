/*
 * Inflates the profile credit header row and fills its single text view with the date on which
 * real-name verification passed.
 */
package com.calrizo.taltatra.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.utils.LayoutUtil;

public class ProfileCreditHeaderViewHolder extends BaseHolder<ProfileCreditBean.RealNameDataBean> {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public View createView() {
        View view = LayoutUtil.inflate(R.layout.profile_credit_header_item);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * realName must be non-null; the date is joined as returned, followed by spaces and the
     * verified label.
     */
    public void bindRealName(ProfileCreditBean.RealNameDataBean realName) {
        tvContent.setText(realName.getRealNameDate() + "     通过实名认证");
    }
}
