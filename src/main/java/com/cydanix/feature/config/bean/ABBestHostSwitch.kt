/*
 * Holds an icon URL, a jump URL and a switch that defaults to false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABBestHostSwitch : BaseBean() {
    var icon_url: String? = null
    var is_switch_on: Boolean = false
    var jump_url: String? = null
}
