/*
 * Serializable image record holding the original and thumbnail URLs together with hight and width.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

data class PictureInfo(val hight: Int, val originalPicUrl: String, val thumbnailPicUrl: String, val width: Int) : Serializable
