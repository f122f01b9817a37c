/*
 * Shows the profile credit page as sections of two item types, both inflating item_credit_multi.
 * Type 1 nests a ProfileCreditAdapter list of authentication records, and type 2 nests a
 * ProfilePunishmentAdapter list of punishment records. Each bind builds a new layout manager and
 * child adapter for the nested RecyclerView and adds a placeholder header layout to it.
 */
package com.calrizo.taltatra.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ProfileCreditMultiBean;
import com.calrizo.taltatra.utils.LayoutUtil;

import java.util.List;

public class ProfileMutliAdapter extends BaseMultiItemQuickAdapter<ProfileCreditMultiBean, BaseViewHolder> {

    public ProfileMutliAdapter(List<ProfileCreditMultiBean> data) {
        super(data);
        // These type codes must match the item types the ProfileCreditMultiBean entries report;
        // both share one layout because each section only needs the nested list view.
        addItemType(1, R.layout.item_credit_multi);
        addItemType(2, R.layout.item_credit_multi);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileCreditMultiBean item) {
        // Types other than 1 and 2 leave the nested list as it was.
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView recyclerCredit = helper.getView(R.id.recyclerCredit);
                recyclerCredit.setLayoutManager(new LinearLayoutManager(recyclerCredit.getContext()));

                ProfileCreditAdapter creditAdapter = new ProfileCreditAdapter(item.getAuthJobData());
                // The header is added however many records there are, so it always appears above
                // them in the nested list.
                creditAdapter.addHeaderView(LayoutUtil.inflate(R.layout.item_no_other));
                recyclerCredit.setAdapter(creditAdapter);
                break;

            case 2:
                RecyclerView recyclerPunishment = helper.getView(R.id.recyclerCredit);
                recyclerPunishment.setLayoutManager(new LinearLayoutManager(recyclerPunishment.getContext()));

                ProfilePunishmentAdapter punishmentAdapter = new ProfilePunishmentAdapter(item.getPunishment());
                punishmentAdapter.addHeaderView(LayoutUtil.inflate(R.layout.item_no_data));
                recyclerPunishment.setAdapter(punishmentAdapter);
                break;
        }
    }
}
