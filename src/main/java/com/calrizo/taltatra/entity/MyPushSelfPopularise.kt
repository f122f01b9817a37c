/*
 * Mutable Serializable record of a state code and three content strings. isSelfPopularised
 * defaults to false, but because it sits in the middle of the list, callers can skip it only by
 * using named arguments.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class MyPushSelfPopularise(var state: Int,
                                var isSelfPopularised: Boolean = false,
                                var supplyContent: String,
                                var wantContent: String,
                                var selfPopulariseContent: String) :
        Serializable
