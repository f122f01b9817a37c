/*
 * Binds each CardPermission to an icon and a title, and tracks one selected row that shows the
 * selected icon variant. setSelectedPosition stores the new index and refreshes the old and new
 * rows, so convert runs again for both.
 */
package com.calrizo.taltatra.context.upgrade.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.upgrade.CardPermission

class MemberPermissionDetailAdapter : BaseQuickAdapter<CardPermission, BaseViewHolder>(R.layout.item_member_permission_detail) {
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: CardPermission) {
        // the selected item shows its highlighted icon
        val icon = if (selectedPosition == holder.adapterPosition) item.iconResourceSelectedID else item.iconResourceID
        holder.getView<ImageView>(R.id.icon).setImageResource(icon)

        holder.setText(R.id.titleTV, item.title)
    }

    fun setSelectedPosition(position: Int) {
        val lastSelected = selectedPosition
        selectedPosition = position
        // Refreshing the previous row clears its highlight. If position equals it, the same row is
        // simply refreshed twice.
        notifyItemChanged(lastSelected)
        notifyItemChanged(position)
    }

}
