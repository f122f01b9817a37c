/*
 * One row of the headline list: its type selects the adapter layout, and headline rows also carry
 * the headline they display.
 */
package com.calrizo.taltatra.context.headline.list

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calrizo.taltatra.entity.IndustryHeadLine
import java.io.Serializable

class IndustryListItemEntity(val type: Int, val industryHeadLine: IndustryHeadLine?, val groupName: String) : MultiItemEntity, Serializable {

    override fun getItemType(): Int {
        return type
    }

}
