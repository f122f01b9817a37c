/*
 * Binds a flat list of IndustryListItemEntity rows to two layouts, chosen by each row's type. Type
 * 1 shows only the date group name. Type 2 fills in a headline's title, content and source, plus
 * its comment count behind a fixed prefix.
 */
package com.calrizo.taltatra.context.headline.list

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R

class IndustryHeadLineListAdapter(data: MutableList<IndustryListItemEntity>) : BaseMultiItemQuickAdapter<IndustryListItemEntity, BaseViewHolder>(data) {

    init {
        // item type 1: date group header, item type 2: headline
        addItemType(1, R.layout.industryheadline_group_layout)
        addItemType(2, R.layout.industryheadline_content_layout)
    }

    override fun convert(helper: BaseViewHolder, item: IndustryListItemEntity) {
        when (helper.itemViewType) {
            1 -> helper.setText(R.id.tvGroupDate, item.groupName)
            2 -> {
                // The non-null assertion relies on every type-2 row carrying a headline; a type-2
                // row without one throws here.
                item.industryHeadLine!!.let {
                    helper.setText(R.id.tvIndustryHeadLineTitle, it.title)
                            .setText(R.id.tvIndustryHeadLineDes, it.content)
                            .setText(R.id.tvIndustryHeadLineSource, it.source)
                            .setText(R.id.tvIndustryHeadLineCommentsNum, "评论${it.commentsNum}")
                }
            }
        }
    }

}
