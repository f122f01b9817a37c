package com.calrizo.taltatra.entity

import java.io.Serializable

/**
 * 行业头条
 */
data class IndustryHeadLineList (
        var messageList: List<Message>,
        var pageNo: Int,
        var pageSize: Int,
        var state: Int,
        var totalPage: Int,
        var totalSize: Int,
        var maxToutiaoId: Int
) : Serializable
