/*
 * Immutable Serializable tally of like and dislike counts and flags with a member list; the
 * forwarding fields default to false and 0.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class LikeInfo(val dislikedCount: Int, val count: Int, val disliked: Boolean, val liked: Boolean, val memberInfoList: ArrayList<DynamicMemberInfo>,
                    val isForwarded: Boolean = false, val forwardCount: Int = 0) : Serializable
