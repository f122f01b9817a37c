/*
 * Describes one posted piece of content with its mentioned members. It overrides the data-class
 * equality so that identity rests on only six of the nine properties.
 */
package com.calrizo.taltatra.entity

import com.calrizo.taltatra.dto.AtMember
import java.io.Serializable
import java.util.Arrays

data class ContentInfo(
    val qrcode: String,
    val atMemberList: Array<AtMember>,
    val address: String,
    val content: String,
    val createdDate: Long,
    val id: Int,
    val objectId: String,
    val hotAwarded: Boolean,
    //仅自己可见
    val isPrivate: Boolean = false
) : Serializable {

    // Without a qrcode and not hot-awarded
    constructor(
        atMemberList: Array<AtMember>,
        address: String,
        content: String,
        createdDate: Long,
        id: Int,
        objectId: String
    ) : this("", atMemberList, address, content, createdDate, id, objectId, false)

    /**
     * Leaves out qrcode, hotAwarded and isPrivate, as equals does, so two posts that differ only
     * there hash alike. Arrays.hashCode hashes the mention array by its elements, not by its
     * reference.
     */
    override fun hashCode(): Int {
        var result = Arrays.hashCode(atMemberList)
        result = 31 * result + address.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + id
        result = 31 * result + objectId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentInfo

        // Arrays.equals compares the mention arrays element by element, while == on arrays would
        // compare only references.
        if (!Arrays.equals(atMemberList, other.atMemberList)) return false
        if (address != other.address) return false
        if (content != other.content) return false
        if (createdDate != other.createdDate) return false
        if (id != other.id) return false
        if (objectId != other.objectId) return false

        return true
    }

}
