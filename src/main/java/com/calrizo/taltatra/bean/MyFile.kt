/*
 * Serializable file record with display strings for size and date plus a raw Long size.
 */
package com.calrizo.taltatra.bean

import java.io.Serializable

data class MyFile(
        val fileName: String,
        val fileSizeShow: String,
        val fileDate: String,
        val fileLocalPath: String,
        val fileExt: String,
        val fileSize: Long) : Serializable
