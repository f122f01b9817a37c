package com.calrizo.taltatra.bean

import java.io.Serializable

/**
 * 描述:有能e选择支付方式Bean
 */
data class TaltaTraUChoicePayWayBean(
        val payTypeList: Map<String, Int>,
        val state: Int) : Serializable
