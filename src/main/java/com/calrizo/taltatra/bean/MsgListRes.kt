/*
 * Response pairing a state code with IMMsgBean messages and an isEnd marker.
 */
package com.calrizo.taltatra.bean

data class MsgListRes(
        val state: Int,
        val msgList: List<IMMsgBean>,
        val isEnd: Int)
