/*
 * Serializable payment details: several id strings, a business type, subject, body, a Double fee
 * and a useTaltatraBi integer.
 */
package com.calrizo.taltatra.bean

import java.io.Serializable

data class PayInfoBean(
        val adSId: String,
        val bizSId: String,
        val bizType: Int,
        val body: String,
        val fee: Double,
        val sid: String,
        val subject: String,
        val useTaltatraBi: Int) : Serializable
