/*
 * Wraps a list of SessionItemBean entries with a numeric state.
 */
package com.calrizo.taltatra.bean

data class SessionListBean(val contactList: List<SessionItemBean>, val state: Int) {
}
