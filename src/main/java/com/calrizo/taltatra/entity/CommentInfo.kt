/*
 * Models a comment as a tree: each CommentInfo carries its replies in subCommentList, and equals,
 * hashCode and toString all recurse through that list. Two comments therefore match only when
 * every nested reply matches too. Serializable lets the whole tree travel as one object.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable
import java.util.ArrayList

class CommentInfo(
    val id: Int,
    val objectId: String,
    val beReplyedMemberSid: String,
    val commentMemberUserface: String,
    val commentMemberSid: String,
    val commentMemberName: String,
    val beReplyedMemberName: String,
    val content: String,
    val subCommentList: ArrayList<CommentInfo>
) : Serializable {
    /**
     * Compares all nine constructor fields. subCommentList uses ArrayList equality, which checks
     * size and order, so the same replies in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentInfo) return false

        if (id != other.id) return false
        if (objectId != other.objectId) return false
        if (beReplyedMemberSid != other.beReplyedMemberSid) return false
        if (commentMemberUserface != other.commentMemberUserface) return false
        if (commentMemberSid != other.commentMemberSid) return false
        if (commentMemberName != other.commentMemberName) return false
        if (beReplyedMemberName != other.beReplyedMemberName) return false
        if (content != other.content) return false
        if (subCommentList != other.subCommentList) return false

        return true
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 before each add: id 5 gives 5, then
     * 155 plus objectId's hash, and so on. Changing the order changes the values but stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + objectId.hashCode()
        result = 31 * result + beReplyedMemberSid.hashCode()
        result = 31 * result + commentMemberUserface.hashCode()
        result = 31 * result + commentMemberSid.hashCode()
        result = 31 * result + commentMemberName.hashCode()
        result = 31 * result + beReplyedMemberName.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + subCommentList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentInfo(id=$id, objectId=$objectId, beReplyedMemberSid=$beReplyedMemberSid, commentMemberUserface=$commentMemberUserface, commentMemberSid=$commentMemberSid, commentMemberName=$commentMemberName, beReplyedMemberName=$beReplyedMemberName, content=$content, subCommentList=$subCommentList)"
    }
}
