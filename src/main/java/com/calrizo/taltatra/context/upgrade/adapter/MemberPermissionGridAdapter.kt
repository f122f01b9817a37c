package com.calrizo.taltatra.context.upgrade.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.upgrade.CardPermission

class MemberPermissionGridAdapter : BaseQuickAdapter<CardPermission, BaseViewHolder>(2131493272) {
    /**
     * Every row shows its plain icon; unlike the detail list, no row is marked as selected.
     */
    override fun convert(holder: BaseViewHolder, item: CardPermission) {
        holder.m(R.id.icon, item.icon)
                .o(R.id.titleTV, item.title)
                .o(R.id.contentTV, item.content)
    }

}
