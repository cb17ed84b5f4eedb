/*
 * Holds a single nullable token string, null until it is assigned.
 */
package com.quararo.game.game_engine_zego.bean

import com.daltavia.core.common.bean.BaseBean

class DalnoNiaTokenBean : BaseBean() {
    var token: String? = null
}
