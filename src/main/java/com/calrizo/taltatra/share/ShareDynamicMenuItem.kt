/*
 * Immutable menu entry holding a label, an icon and a type code compared with ShareType.
 */
package com.calrizo.taltatra.share

import android.support.annotation.DrawableRes

data class ShareDynamicMenuItem(
        val title: String,
        @DrawableRes val iconRes: Int,
        val type: Int
)
