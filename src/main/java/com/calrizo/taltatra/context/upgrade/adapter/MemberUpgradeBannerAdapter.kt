/*
 * Renders membership banners where each item is a numeric level. convert casts the item to a
 * number and passes it to convertLevel. convertLevel sets the button text, background and level
 * images, card background, tagline and tagline colour for levels 1, 2 and 3.
 */
package com.calrizo.taltatra.context.upgrade.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R

class MemberUpgradeBannerAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_member_upgrade_banner) {
    /**
     * Levels other than 1 to 3 set nothing, so a recycled view keeps whatever an earlier level
     * bound to it.
     */
    protected fun convertLevel(holder: BaseViewHolder, level: Int) {
        when (level) {
            1 -> holder.setText(R.id.buyBtn, "VIP会员")
                    .setImageResource(R.id.bgIcon, R.drawable.icon_members_vip_disabled)
                    .setImageResource(R.id.levelIcon, R.drawable.icon_members_vip)
                    .setBackgroundRes(R.id.account, R.drawable.bg_member_vip)
                    .setText(R.id.content, "尊贵特权/不一样的身份体验")
                    .setTextColor(R.id.content, mContext.getResources().getColor(R.color.banner_text_platinum))
            2 -> holder.setText(R.id.buyBtn, "黄金会员")
                    .setImageResource(R.id.bgIcon, R.drawable.icon_members_gold_disabled)
                    .setImageResource(R.id.levelIcon, R.drawable.icon_members_gold)
                    .setBackgroundRes(R.id.account, R.drawable.bg_member_gold)
                    .setText(R.id.content, "加强特权/不一样的身份体验")
                    .setTextColor(R.id.content, mContext.getResources().getColor(R.color.banner_text_vip))
            3 -> holder.setText(R.id.buyBtn, "铂金会员")
                    .setImageResource(R.id.bgIcon, R.drawable.icon_members_platinum_disabled)
                    .setImageResource(R.id.levelIcon, R.drawable.icon_members_platinum)
                    .setBackgroundRes(R.id.account, R.drawable.bg_member_platinum)
                    .setText(R.id.content, "最强特权/不一样的身份体验")
                    .setTextColor(R.id.content, mContext.getResources().getColor(R.color.banner_text_gold))
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // The item must be a Number. Int 2 and Long 2L both give 2, and a Double 2.7 truncates to
        // 2. A null or non-numeric item throws.
        convertLevel(holder, (item as Number).toInt())
    }
}
