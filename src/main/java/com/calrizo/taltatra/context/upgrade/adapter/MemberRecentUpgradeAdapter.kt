/*
 * Lists recently upgraded VIP members, each row showing a name, a level badge, a title/company
 * line and a rounded avatar loaded through Glide. A single account type is stored for the whole
 * adapter, so every row shows the same badge. setDataWithAccountType sets the account type
 * together with the data.
 */
package com.calrizo.taltatra.context.upgrade.adapter

import android.widget.ImageView

import cn.taltatra.heliao.idl.vip.HeliaoVipInfo

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.utils.DensityUtil

class MemberRecentUpgradeAdapter : BaseQuickAdapter<HeliaoVipInfo.VipMember, BaseViewHolder>(R.layout.item_member_recent_upgrade) {
    /**
     * 0 maps to resource 0 in getLevelIcon, so no badge is shown until setDataWithAccountType
     * supplies 1, 2 or 3.
     */
    private var accountType: Int = 0

    // level badge drawable for the current account type
    private fun getLevelIcon(): Int {
        // Any value outside 1 to 3 returns 0, which clears the badge background.
        return when (accountType) {
            1 -> R.drawable.icon_vip_btn
            2 -> R.drawable.icon_gold_btn
            3 -> R.drawable.icon_platinum_btn
            else -> 0
        }
    }

    override fun convert(holder: BaseViewHolder, user: HeliaoVipInfo.VipMember) {
        holder.setText(R.id.name, user.name)
                .setBackgroundRes(R.id.levelIcon, getLevelIcon())
                .setText(R.id.jobTV, listOf(user.title, user.company).joinToString("/"))

        val avatarView = holder.getView<ImageView>(R.id.avatar)
        GlideApp.with(avatarView)
                .load(user.userface)
                .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                .into(avatarView)
    }

    fun setDataWithAccountType(data: List<HeliaoVipInfo.VipMember>?, accountType: Int) {
        super.setNewData(data)
        // Rows read accountType when they bind, so it applies to every row bound after this call.
        this.accountType = accountType
    }
}
