/*
 * Binds each ShareDynamicMenuItem to one row of the item_share_dynamic_menu layout, putting its
 * title in tvMenuTitle and its icon resource in ivMenuIcon.
 */
package com.calrizo.taltatra.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R

class ShareDynamicMenuItemAdapter : BaseQuickAdapter<ShareDynamicMenuItem, BaseViewHolder>(R.layout.item_share_dynamic_menu){
    override fun convert(holder: BaseViewHolder, item: ShareDynamicMenuItem) {
        holder.setText(R.id.tvMenuTitle, item.title)
                .setImageResource(R.id.ivMenuIcon, item.iconRes)

    }
}
