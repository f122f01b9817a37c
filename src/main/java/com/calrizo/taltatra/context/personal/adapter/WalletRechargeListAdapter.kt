/*
 * Lists recharge packages as coin-count and price rows and tracks one selected row. On each bind,
 * the row's content layout is marked selected, so the caller can read the chosen package back
 * through getSelectedItem.
 */
package com.calrizo.taltatra.context.personal.adapter

import android.widget.LinearLayout

import cn.taltatra.heliao.idl.money.trade.TaltatraBi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R

class WalletRechargeListAdapter : BaseQuickAdapter<TaltatraBi.ChargeInfo, BaseViewHolder>(R.layout.item_wallet_recharge_list) {

    /**
     * Starts at 0, so the first package counts as selected before any tap.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: TaltatraBi.ChargeInfo) {
        holder.setText(R.id.tvNum, String.format("%s人和币", item.number))
                .setText(R.id.tvPrice, String.format("%s元", item.fee))
    }

    fun getSelectedItem(): TaltatraBi.ChargeInfo? = getItem(selectedPosition)

    /**
     * Rebinds only the old and new rows: moving from 0 to 2 redraws rows 0 and 2. Passing the
     * current position does nothing.
     */
    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position

        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.getView<LinearLayout>(R.id.lvContent).isSelected = position == selectedPosition
    }
}
