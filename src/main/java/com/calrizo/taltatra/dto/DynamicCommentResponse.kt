/*
 * Groups a board's comment count and list, its ids and a state; only errorInfo is mutable and
 * nullable.
 */
package com.calrizo.taltatra.dto

import com.calrizo.taltatra.entity.CommentInfo

import java.util.ArrayList

data class DynamicCommentResponse(
        val commentCount: Int,
        val commentList: ArrayList<CommentInfo>,
        val messageboardId: Int,
        val messageboardObjectId: String,
        val state: Int,
        var errorInfo: String?)
