package com.calrizo.taltatra.context.upgrade.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R

class MemberUpgradeBannerAdapter : BaseQuickAdapter<Any, BaseViewHolder>(2131493275) {
    protected fun convertLevel(holder: BaseViewHolder, level: Int) {
        // Levels 1 to 3 each set the label, background, badge, account image and text colour; any
        // other level leaves a recycled view's old values.
        when (level) {
            1 -> holder.setText(R.id.buyBtn, "VIP会员")
                    .setImageResource(R.id.bgIcon, 2131231326)
                    .setImageResource(R.id.levelIcon, 2131231325)
                    .setBackgroundRes(R.id.account, 2131230874)
                    .setText(R.id.content, "尊贵特权/不一样的身份体验")
                    .setTextColor(R.id.content, mContext.getResources().getColor(2131100029))
            2 -> holder.setText(R.id.buyBtn, "黄金会员")
                    .setImageResource(R.id.bgIcon, 2131231319)
                    .setImageResource(R.id.levelIcon, 2131231318)
                    .setBackgroundRes(R.id.account, 2131230870)
                    .setText(R.id.content, "加强特权/不一样的身份体验")
                    .setTextColor(R.id.content, mContext.getResources().getColor(2131099860))
            3 -> holder.setText(R.id.buyBtn, "铂金会员")
                    .setImageResource(R.id.bgIcon, 2131231324)
                    .setImageResource(R.id.levelIcon, 2131231323)
                    .setBackgroundRes(R.id.account, 2131230872)
                    .setText(R.id.content, "最强特权/不一样的身份体验")
                    .setTextColor(R.id.content, mContext.getResources().getColor(2131099958))
        }
    }

    /**
     * Each item must be a Number holding a level; null or any other type throws on the cast.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        convertLevel(holder, (item as Number).toInt())
    }
}
