/*
 * Immutable record; data class supplies value-based equals, hashCode and copy.
 */
package com.calrizo.taltatra.bean

data class SessionItemBean(val content: String, val chatImId: String, val fromImId: String, val nickName: String, val timestamp: Long, val toImId: String, val userface: String) {
}
