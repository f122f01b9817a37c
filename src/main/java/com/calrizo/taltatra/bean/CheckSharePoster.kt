/*
 * Serializable holder pairing an optional DynamicEntity with a share flag and a state.
 */
package com.calrizo.taltatra.bean

import com.calrizo.taltatra.entity.DynamicEntity
import java.io.Serializable

data class CheckSharePoster(val data: DynamicEntity?, val personalizedShare: Boolean,val state: Int):Serializable
{


}
