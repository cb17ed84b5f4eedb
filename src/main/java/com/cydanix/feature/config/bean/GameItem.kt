/*
 * Holds only a nullable game name, null until set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GameItem : BaseBean() {
    var game_name: String? = null
}
