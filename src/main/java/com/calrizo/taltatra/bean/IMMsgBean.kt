/*
 * Chat message record that reports a view type through MultiItemEntity.
 */
package com.calrizo.taltatra.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IMMsgBean(
        val id: Int,
        val body: String,
        val fromAccount: String,
        val fromName: String,
        val fromUserface: String,
        val msgTimestamp: Long,
        val isMe: Int) : MultiItemEntity {

    /**
     * An isMe value of 1 gives type 1; every other value, including 0, gives type 2.
     */
    override fun getItemType(): Int {
            return if (isMe == 1) 1 else 2
        }
}
