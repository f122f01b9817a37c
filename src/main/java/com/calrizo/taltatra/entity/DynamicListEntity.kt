/*
 * One page of feed items with paging numbers, state, error text and regulator fields.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class DynamicListEntity (
        var errorInfo: String,
        var list: ArrayList<DynamicEntity>,
        var pageNo: Int,
        var pageSize: Int,
        var state: Int,
        var regulatorNumber: Int,
        var regulatorUrl: String
) : Serializable
