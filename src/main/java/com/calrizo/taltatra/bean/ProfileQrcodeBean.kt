/*
 * Immutable profile record; Serializable lets Java serialization write and restore instances.
 */
package com.calrizo.taltatra.bean

import java.io.Serializable

data class ProfileQrcodeBean(val company: String, val mobile: String, val name: String, val qrcode: String, val state: Int, val title: String, val url: String, val accountType: Int) : Serializable
