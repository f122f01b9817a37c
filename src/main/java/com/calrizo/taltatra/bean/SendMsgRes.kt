/*
 * Immutable holder of a state code, message id and error text.
 */
package com.calrizo.taltatra.bean

data class SendMsgRes(val state: Int, val msgId: Int, val errorInfo: String)
