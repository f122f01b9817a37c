/*
 * Binds job-authentication records to rows, showing a pass or fail verdict text styled through
 * KeywordUtil, plus the record's time and type name.
 */
package com.calrizo.taltatra.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.utils.KeywordUtil;

import java.util.List;

public class ProfileCreditAdapter extends BaseQuickAdapter<ProfileCreditBean.AuthJobDataBean, BaseViewHolder> {
    public ProfileCreditAdapter(@Nullable List<ProfileCreditBean.AuthJobDataBean> data) {
        super(R.layout.item_profile_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileCreditBean.AuthJobDataBean item) {
        TextView tvTitle = helper.getView(R.id.tv_reason);
        // Only status 1 counts as passed; every other status gets the fail text and the
        // AuthFailText style.
        boolean isPassAuth = item.getStatus() == 1;
        KeywordUtil.getInstance()
                .with(tvTitle)
                .highlight(
                        tvTitle.getContext(),
                        isPassAuth ? R.style.AuthPassText : R.style.AuthFailText,isPassAuth ? "通过审核" : "未通过审核",isPassAuth ? "通过审核" : "未通过审核");
        // setText returns the helper, so time and type name are set in one chain.
        helper.setText(R.id.tvTime, item.getTime())
                .setText(R.id.tvRemark, item.getTypeName());
    }
}
