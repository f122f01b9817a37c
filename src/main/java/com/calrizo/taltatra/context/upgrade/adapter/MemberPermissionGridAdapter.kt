/*
 * Fills each grid cell from a CardPermission with its unselected icon, title and subtitle, and
 * keeps no selection state.
 */
package com.calrizo.taltatra.context.upgrade.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.upgrade.CardPermission

class MemberPermissionGridAdapter : BaseQuickAdapter<CardPermission, BaseViewHolder>(R.layout.item_member_permission_grid) {
    override fun convert(holder: BaseViewHolder, item: CardPermission) {
        // Each setter returns the holder, so the three bindings chain.
        holder.setImageResource(R.id.icon, item.iconResourceID)
                .setText(R.id.titleTV, item.title)
                .setText(R.id.contentTV, item.subTitle)
    }

}
