/*
 * Holds a version string, url64 and a switch that defaults to true.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MarketUpdateItem : BaseBean() {
    var version: String? = null
    var url64: String? = null

    var switch: Boolean = true
}
