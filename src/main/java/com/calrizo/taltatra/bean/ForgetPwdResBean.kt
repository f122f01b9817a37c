/*
 * Serializable result with a success flag and error type and message strings.
 */
package com.calrizo.taltatra.bean

import java.io.Serializable

data class ForgetPwdResBean(val success: Boolean, val errorType: String, val errorMsg: String):Serializable
