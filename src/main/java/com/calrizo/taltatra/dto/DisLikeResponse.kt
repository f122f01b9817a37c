package com.calrizo.taltatra.dto

import java.io.Serializable

/**
 * Holds a dislike count and state; being Serializable, it can be put into an Intent or Bundle.
 */
data class DisLikeResponse(val dislikeCount: Int, val state: Int) : Serializable
