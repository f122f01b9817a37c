/*
 * Serializable record of supply, want and self-popularise text, with a title and a link that
 * default to empty strings.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class PopulariseInfo(val supplyContent: String, val wantContent: String, val selfPopulariseContent: String,
                          val title: String = "", val link: String = "") : Serializable{
  /**
   * Passes three empty strings to the primary constructor, so all five fields start out empty.
   */
  constructor():this("","","")
}
