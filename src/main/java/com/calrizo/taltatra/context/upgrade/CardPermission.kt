/*
 * A Serializable icon, selected icon, title and subtitle entry for one permission; the
 * three-argument constructor sets the selected icon to 0.
 */
package com.calrizo.taltatra.context.upgrade

import java.io.Serializable

data class CardPermission(val iconResourceID: Int,
                          val iconResourceSelectedID: Int, val title: String,
                          val subTitle: String)
    : Serializable {

    constructor(iconResourceID: Int, title: String, subTitle: String)
            : this(iconResourceID, 0, title, subTitle)
}
