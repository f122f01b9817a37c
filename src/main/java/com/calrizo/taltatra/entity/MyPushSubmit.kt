/*
 * Mutable Serializable record of a state, a bizType, a bizSId, a productId, a bizSubject and a
 * Double payFee; none of the fields has a default.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class MyPushSubmit(var state: Int, var bizType: Int,
                        var bizSId: String,
                        var payFee: Double, var productId: String,
                        var bizSubject: String) :
        Serializable
