/*
 * Binds each transaction record to a row with its title, date and amount. The amount color uses
 * one resource for type 2 and another for every other type.
 */
package com.calrizo.taltatra.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.taltatra.heliao.idl.money.trade.TaltatraBi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;

public class TaltaTraMoneyDetailAdapter extends BaseQuickAdapter<TaltatraBi.Info, BaseViewHolder> {

    public TaltaTraMoneyDetailAdapter() {
        super(R.layout.item_taltatra_money_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaltatraBi.Info item) {
        helper.setText(R.id.taltatraMoneyDetailName, item.getTitle());
        helper.setText(R.id.taltatraMoneyDetailDate, item.getDate());
        TextView moneyTv = helper.getView(R.id.taltatraMoneyDetailMoney);
        int moneyColor = item.getType() == 2 ? R.color.taltatra_money_detail_money_red : R.color.taltatra_money_detail_money_green;
        // The color is resolved through the amount view's own context. The amount text is then set
        // directly on that view.
        helper.setTextColor(R.id.taltatraMoneyDetailMoney, ContextCompat.getColor(moneyTv.getContext(), moneyColor));
        moneyTv.setText(item.getMoney());
    }
}
