/*
 * Mutable Serializable record that pairs an id and a createdDate Long with its toutiaoList.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class Message(var createdDate:Long,var id:Int,var toutiaoList:List<IndustryHeadLine>) :
        Serializable
