/*
 * Adapts a CommentInfo to a sectioned list row. Both constructors keep the comment and its
 * positions, whichever kind of row is built.
 */
package com.calrizo.taltatra.entity

import com.chad.library.adapter.base.entity.SectionEntity

class DynamicCommentSection : SectionEntity<CommentInfo> {
    var commentInfo: CommentInfo
        private set
    private val position: Int
    val headPosition: Int

    constructor(commentInfo: CommentInfo,position: Int, headPosition: Int) : super(commentInfo) {
        this.commentInfo = commentInfo
        this.position = position
        this.headPosition = headPosition
    }

    /**
     * Passes null header text to the base, so this row carries the comment only through
     * commentInfo.
     */
    constructor(commentInfo: CommentInfo, isHeader: Boolean, position: Int, headPosition: Int) : super(isHeader, null) {
        this.commentInfo = commentInfo
        this.position = position
        this.headPosition = headPosition
    }

}
