/*
 * Describes the forwarded message attached to a feed item, with its pictures, @-mentioned members,
 * counts and extension keys. Equality and hashing are overridden so two instances match on
 * members, pictures, type, content and both keys. Ids, share image and all counts are ignored.
 */
package com.calrizo.taltatra.entity

import com.calrizo.taltatra.dto.AtMember
import java.io.Serializable

data class ForwardInfo (
        /**
         * 消息动态对象
         */
        val messageBoardObjectId: String,
        /**
         * 消息动态id
         */
        val messageBoardId: Int,
        /**
         * 消息动态中@的成员
         */
        val atMemberList : Array<AtMember> ,
        /**
         * 消息动态图片列表
         */
        val picList: ArrayList<PictureInfo>,
        /**
         * 消息动态类型
         */
        val forwardType: Int,
        /**
         * 原消息分享图片
         */
        val shareImage: String,
        /**
         * 消息动态阅读数量
         */
        val assistReadNum: Int,
        /**
         * 消息动态评论数量
         */
        val assistCommentNum: Int,
        /**
         * 消息动态内容
         */
        val content: String,
        /**
         * 消息动态url上下文扩展字段1
         */
        val forwardKey: String,
        /**
         * 消息动态url上下文扩展字段2
         */
        val forwardKey2: String,
        /**
         * 求助的回答数量
         */
        val answerCount: Int = 0
) : Serializable {
        // 只比较成员、图片、类型、内容和扩展字段
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // A null other has a null class, so this returns false.
                if (javaClass != other?.javaClass) return false

                other as ForwardInfo

                // The array is compared element by element. The data-class default compares array
                // references, so two separate arrays with equal content would not match.
                if (!atMemberList.contentEquals(other.atMemberList)) return false
                if (picList != other.picList) return false
                if (forwardType != other.forwardType) return false
                if (content != other.content) return false
                if (forwardKey != other.forwardKey) return false
                if (forwardKey2 != other.forwardKey2) return false

                return true
        }

        override fun hashCode(): Int {
                // Folds the compared fields except forwardKey2 with the factor 31. Leaving a
                // compared field out still gives equal objects equal hashes and only allows more
                // collisions.
                var result = atMemberList.contentHashCode()
                result = 31 * result + picList.hashCode()
                result = 31 * result + forwardType
                result = 31 * result + content.hashCode()
                result = 31 * result + forwardKey.hashCode()
                return result
        }
}
