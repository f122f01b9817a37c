package com.calrizo.taltatra.entity

import java.io.Serializable

/**
 * Held by DynamicEntity, so this must stay Serializable for that entity to serialize.
 */
data class DynamicMemberInfo (
        //MemberContextInfo类型 2个人 3企业 4行业
        val accountType: Int,

        val company: String,
        //用户中文昵称
        val name: String,
        //memberSId
        val sid: String,

        val title: String,
        //是否实名认证
        val isJobAuth: Boolean,
        //用户头像
        val userFace: String,
        //身份标志 1学生 2求职 3创业
        val identityType: Int = 0,
        //是否会员
        val isVip: Boolean = false
) : Serializable
