/*
 * Binds punishment records to rows of item_profile_punishment, each showing just the record's time
 * and content; ProfileMutliAdapter nests this list inside its type 2 section.
 */
package com.calrizo.taltatra.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ProfileCreditBean;

import java.util.List;

public class ProfilePunishmentAdapter extends BaseQuickAdapter<ProfileCreditBean.PunishmentBean, BaseViewHolder> {
    public ProfilePunishmentAdapter(@Nullable List<ProfileCreditBean.PunishmentBean> data) {
        super(R.layout.item_profile_punishment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileCreditBean.PunishmentBean item) {
        helper.setText(R.id.tvTime, item.getTime())
                .setText(R.id.tvContent, item.getContent());
    }
}
