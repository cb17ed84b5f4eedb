/*
 * Holds nullable AreaItem and GameItem lists plus a switch defaulting to false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABCarQueue : BaseBean() {
    var area_list: List<AreaItem>? = null
    var game_list: List<GameItem>? = null
    var is_switch_on: Boolean = false
}
