/*
 * Binds each ContactDistribution to a contact_distribution_item row through BaseQuickAdapter,
 * which supplies the list handling and the holder reuse.
 */
package com.calrizo.taltatra.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ContactDistribution;

import java.util.List;

public class ContactDistributionAdapter extends BaseQuickAdapter<ContactDistribution, BaseViewHolder> {
    public ContactDistributionAdapter(@Nullable List<ContactDistribution> data) {
        super(R.layout.contact_distribution_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactDistribution item) {
        // The name is followed by its count in parentheses; a name "Sales" with num 12 renders as
        // "Sales(12)".
        helper.setText(R.id.name_tv, item.getName() + "(" + item.getNum() + ")");
    }
}
