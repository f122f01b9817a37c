/*
 * Holds a comment list, a state code and an error text. The setters are private and nothing in the
 * class assigns them, so a new instance keeps null, 0 and empty text.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable
import java.util.ArrayList

class DeleteDynamicCommentEntity : Serializable{
    var commentList:ArrayList<CommentInfo>? = null
        private set
    var state:Int = 0
        private set
    private var errorInfo:String = ""


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteDynamicCommentEntity) return false

        if (commentList != other.commentList) return false
        if (state != other.state) return false
        if (errorInfo != other.errorInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null commentList contributes 0, so the hash is still defined before the list is set.
        var result = commentList?.hashCode() ?: 0
        result = 31 * result + state
        result = 31 * result + errorInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteDynamicCommentEntity(commentList=$commentList, state=$state, errorInfo=$errorInfo)"
    }

}
