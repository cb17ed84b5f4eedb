/*
 * Holds an event name with a map of string parameters; both are nullable.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

class GameSensorBean : BaseBean() {
    var event: String? = null
    var params: Map<String,String>? = null
}
