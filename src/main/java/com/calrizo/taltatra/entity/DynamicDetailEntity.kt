/*
 * Holds an optional DynamicEntity and a state code, both read-only outside.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

class DynamicDetailEntity : Serializable  {
    var data: DynamicEntity? = null
        private set
    var state: Int = 0
        private set
}
