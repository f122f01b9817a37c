/*
 * Source-retained Int annotation whose companion constants, 0 through 7, name the share targets;
 * it marks values such as ShareParamEntity.type and is not kept at runtime.
 */
package com.calrizo.taltatra.share

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ShareType {

    companion object {
        const val SHARE_WEI_XIN = 0
        const val SHARE_WEI_XIN_CIRCLE = 1
        const val SHARE_DYNAMIC = 2
        const val SHARE_CONTACT = 3

        /**
         * 保存图片
         */
        const val SHARE_SAVE_PIC = 4

        const val SHARE_SAVE_PDF = 5

        /**
         * 简历图片分享
         */
        const val SHARE_RESUME_PIC = 6

        /**
         * 简历PDF保存
         */
        const val SHARE_SAVE_RESUME_PDF = 7
    }

}
